/*
 * Mutable holder for one image entry: a file, URI and URL strings, selection state, identifiers,
 * and optional size and creation date. Each constructor fills a different subset of fields and
 * leaves the rest at null or 0. The fullest constructor also reads the EXIF original date-time
 * from the path passed as identifier. Only some fields have getters or setters. The
 * package-private ones (url, width, ref and the others) can be reached only from this package.
 */
package com.allatia.selectorManager.Models;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class FileItemWithMetaData {
    private File file;
    private String name;
    private int total;
    private String type;
    /**
     * A Boolean object set to false here, so getSelected returns null only after
     * setSelected(null).
     */
    private Boolean selected = false;
    private String uri;
    String url;
    int width;
    int height;
    String creationDate;
    int selectionId;
    String imageId;
    String ref;
    String userPictureId;
    String identifier;
    String localIdentifier;


    public FileItemWithMetaData() {
    }

    /**
     * url starts equal to uri, but setUri later changes only uri, so the two can drift apart.
     */
    public FileItemWithMetaData(String uri) {
        this.uri = uri;
        this.url = uri;
    }

    public FileItemWithMetaData(String uri, int width, int height, String creationDate) {
        this.uri = uri;
        this.url = uri;
        this.width = width;
        this.height = height;
        this.creationDate = creationDate;
    }

    public FileItemWithMetaData(String uri, String imageId, int selectionId) {
        this.uri = uri;
        this.url = uri;
        this.selectionId = selectionId;
        this.imageId = imageId;
    }


    /**
     * identifier is used as a file path for ExifInterface and is copied into localIdentifier. If
     * the file can't be read, the IOException is swallowed and creationDate stays null.
     * getAttribute also returns null when the tag is missing.
     */
    public FileItemWithMetaData(String uri, String url, String imageId, int selectionId, String ref, String userPictureId, String identifier) {
        this.uri = uri;
        this.url = url;
        this.imageId = imageId;
        this.selectionId = selectionId;
        this.ref = ref;
        this.userPictureId = userPictureId;
        this.identifier = identifier;
        this.localIdentifier = identifier;
        try {
            ExifInterface exif = new ExifInterface(identifier);
            creationDate = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        } catch (IOException e) {
            System.out.println("error");
        }



    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Backed by the total field, which stays 0 until setTotalCountOfItems is called.
     */
    public int getTotalCountOfItems() {
        return total;
    }

    public void setTotalCountOfItems(int total) {
        this.total = total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getImageId() {
        return imageId;
    }

    public int getSelectionId() {
        return selectionId;
    }
}
