/*
 * A serializable pair of a title and its text, set once in the constructor; there are no setters,
 * so neither can change afterwards.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One entry of an E-plan's latest progress: a title and its text (context).
 */
public class EplanLastProgress implements Serializable {
    private String title;
    private String context;

    public EplanLastProgress(String title, String context) {
        this.title = title;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
