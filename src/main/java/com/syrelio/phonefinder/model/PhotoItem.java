/*
 * Holds an immutable photo entry with an id, position and title, plus either an in-memory
 * thumbnail or a URL. The constructor used fills one of these two, and the other stays null.
 */
package com.syrelio.phonefinder.model;

import android.graphics.Bitmap;

public class PhotoItem {

    /**
     * Both constructors overwrite these zero defaults.
     */
    private int id = 0;
    private int position = 0;
    private Bitmap thumbnail;
    private String title;
    private String url;

    public PhotoItem(int id, int position, String title, Bitmap thumbnail ) {
        this.id = id;
        this.position = position;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public PhotoItem(int id, int position, String title, String url) {
        this.id = id;
        this.position = position;
        this.url = url;
        this.title = title;
    }

    public int getId() {
        return id;
    }


    public int getPosition() {
        return position;
    }


    public Bitmap getThumbnail() {
        return thumbnail;
    }


    public String getTitle() {
        return title;
    }


    public String getUrl() {
        return url;
    }
}
