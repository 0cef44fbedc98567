/*
 * Serializable pair of strings for a banner, an image URL and a second URL in bana_url, each with
 * a plain getter and setter and no checks.
 */
package com.qualevio.evidence.app.entity;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    private String image_url;
    private String bana_url;

    public String getBana_url() {
        return bana_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setBana_url(String bana_url) {
        this.bana_url = bana_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
