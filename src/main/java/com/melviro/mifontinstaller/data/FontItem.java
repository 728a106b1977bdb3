/*
 * Plain holder for one catalog font. Its fields are package-private, so code outside the data
 * package can change only title and url, through their setters, and reads the rest through
 * getters.
 */
package com.melviro.mifontinstaller.data;

/**
 * One entry of a catalog list, read from the server's JSON and stored by FontListStore.
 */
public class FontItem {
    String title;
    String url;
    String label;
    String size;
    String thumb;
    String image;
    String category;
    boolean isNew;
    boolean unicode;
    boolean external;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLabel() { return label; }
    public String getSize() { return size; }
    public String getThumb() { return thumb; }
    /**
     * Reads the image field; the getter's name differs from the field's name.
     */
    public String getImageUrl() { return image; }
    public String getCategory() { return category; }
    public boolean isNew() { return isNew; }
    public boolean isUnicode() { return unicode; }
    public boolean isExternal() { return external; }
}
