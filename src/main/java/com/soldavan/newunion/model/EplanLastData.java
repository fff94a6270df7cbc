/*
 * A serializable pair of a title and an image path, set once in the constructor; there are no
 * setters, so neither can change afterwards.
 */
package com.soldavan.newunion.model;

import java.io.Serializable;

/**
 * One entry of an E-plan's latest data: a title and the path of its image.
 */
public class EplanLastData implements Serializable {
    private String title;
    private String imagePath;

    public EplanLastData(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
