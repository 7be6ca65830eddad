/*
 * Plain holder for a selected file: URI, identifier, image id and selection id, plus optional
 * width, height and creation date. Each of the three constructors fills a different subset of
 * fields. Getters exist only for uri, identifier, imageId and selectionId, so width, height and
 * creationDate are reachable only from this package.
 */
package com.allatia.selectorManager.Models;

public class SelectedFilesWithIdentifiers {

    String uri;
    String identifier;
    int selectionId;
    String imageId;
    int width;
    int height;
    String creationDate;

    public SelectedFilesWithIdentifiers() {}

    /**
     * width and height stay 0 and creationDate stays null with this constructor.
     */
    public SelectedFilesWithIdentifiers(String uri, String identifier, String imageId, int selectionId) {
        this.uri = uri;
        this.identifier = identifier;
        this.selectionId = selectionId;
        this.imageId = imageId;
    }

    public SelectedFilesWithIdentifiers(String uri, String identifier, String imageId, int selectionId, int width, int height, String creationDate) {
        this.uri = uri;
        this.identifier = identifier;
        this.selectionId = selectionId;
        this.imageId = imageId;
        this.width = width;
        this.height = height;
        this.creationDate = creationDate;
    }

    /**
     * Sets a creation date but leaves width and height at 0.
     */
    public SelectedFilesWithIdentifiers(String uri, String identifier, String imageId, int selectionId, String creationDate) {
        this.uri = uri;
        this.identifier = identifier;
        this.selectionId = selectionId;
        this.imageId = imageId;
        this.creationDate = creationDate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageId() {
        return imageId;
    }

    public int getSelectionId() {
        return selectionId;
    }

    public String getUri() {
        return this.uri;
    }

}
