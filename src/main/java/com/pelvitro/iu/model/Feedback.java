package com.pelvitro.iu.model;

/**
 * What the feedback form holds; any part may still be empty until it is validated.
 */
public class Feedback {

    public final String email;

    public final String fullName;

    public final String message;

    public Feedback(String email, String fullName, String message) {
        this.email = email;
        this.fullName = fullName;
        this.message = message;
    }
}
