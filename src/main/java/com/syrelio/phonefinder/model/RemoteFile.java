/*
 * A serializable reference to an uploaded file that turns the stored file name into full and
 * thumbnail URLs on a fixed host.
 */
package com.syrelio.phonefinder.model;

import java.io.Serializable;

public class RemoteFile implements Serializable {

    private String caption;
    private String fileName;
    private String thumbFileName;

    /**
     * Leaves every field null, so the URL getters then end in "null".
     */
    public RemoteFile() {
    }

    public RemoteFile(String caption, String fileName, String thumbFileName) {
        this.caption = caption;
        this.fileName = fileName;
        this.thumbFileName = thumbFileName;
    }


    public String getCaption() {
        return caption;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    /**
     * Built from fileName, not from thumbFileName. For example, "a.jpg" becomes
     * ".../Files/thumbs/300x200_a.jpg".
     */
    public String getThumbUrl() {
        return "http://files.example/Files/thumbs/300x200_" + fileName;
    }

    public String getFileUrl() {
        return "http://files.example/Files/" + fileName;
    }

}
