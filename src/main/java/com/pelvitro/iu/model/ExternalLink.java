package com.pelvitro.iu.model;

/**
 * A website of the system shown in the drawer: its label and the address it opens.
 */
public class ExternalLink {

    public final String name;

    public final String url;

    public ExternalLink(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
