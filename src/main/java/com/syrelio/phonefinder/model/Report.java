/*
 * A serializable lost-phone report holding name, serial number, description and status, set at
 * construction. The lost reason, mobile number and photo list are set afterwards through setters.
 */
package com.syrelio.phonefinder.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Report implements Serializable {

    String lostReason;
    String mobileNumber;
    ArrayList<RemoteFile> photos;
    String name;
    String serialNumber;
    String description;
    int status;

    public Report() {
    }

    /**
     * photos stays null until setPhotos is called.
     */
    public Report(String name, String serialNumber, String description, int status) {
        this.name = name;
        this.serialNumber = serialNumber;
        this.description = description;
        this.status = status;
        this.photos = photos;
    }


    public String getName() {
        return name;
    }

    public void setLostReason(String lostReason) {
        // Concatenating with "" turns a null argument into the text "null", so the stored value is
        // never null once the setter has run.
        this.lostReason = "" + lostReason;
    }

    public void setPhotos(ArrayList<RemoteFile> photos) {
        this.photos = photos;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        // As with setLostReason, passing null stores the string "null".
        this.mobileNumber = "" + mobileNumber;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<RemoteFile> getPhotos() {
        return photos;
    }

    public String getLostReason() {
        return lostReason;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
