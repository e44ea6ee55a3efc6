package com.pelvitro.iu.service;

import com.google.gson.annotations.SerializedName;
import com.pelvitro.iu.model.ExternalLink;

import java.util.List;

/**
 * Answer of /map/v2/external_links; the list is null when the key is absent.
 */
public class ExternalLinksResponse {

    @SerializedName("external_links")
    private final List<ExternalLink> externalLinks;

    public ExternalLinksResponse(List<ExternalLink> externalLinks) {
        this.externalLinks = externalLinks;
    }

    public List<ExternalLink> getExternalLinks() {
        return externalLinks;
    }
}
