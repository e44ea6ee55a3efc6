package com.pelvitro.iu.model;

/**
 * One announcement of a system. The date is in epoch seconds. A missing date makes date() throw,
 * and a missing title or message reaches Kotlin as null; callers skip such entries.
 */
public class Announcement {

    private final Long date;

    private final String title;

    private final String message;

    public Announcement(Long date, String title, String message) {
        this.date = date;
        this.title = title;
        this.message = message;
    }

    public long date() {
        return date;
    }

    public String title() {
        return title;
    }

    public String message() {
        return message;
    }
}
