/*
 * Builds the JSON metadata for a single theme entry with no sub-resources, linked to its parent
 * through parentId. The title has no setter here, so it keeps "CustomFont" unless assigned within
 * the package. The title is written with the "(Apply me)" prefix after FontManifest.escapeJson.
 * Unlike the other manifests, the built-in thumbnail and preview maps are empty.
 */
package com.melviro.mifontinstaller.Utils.packaging;

/**
 * Manifest for simple theme structure.
 */
public class ThemeManifest {
    
    /**
     * These are fixed values with no setters, inserted into the JSON unescaped.
     */
    private String authorName = "zFont";
    private String designerName = "zFont";
    private String description = "Packed By zFont";
    
    String localId = null;
    String hash = null;
    /**
     * This becomes the localId of the only parentResources entry, which has resourceCode "theme".
     */
    String parentId = null;
    String title = "CustomFont";
    long size = 0;
    long updatedTime = 0;
    
    /**
     * The JSON is built by plain concatenation. Values go in as they are, save the title's quotes
     * and backslashes, which are escaped. An unset localId, hash or parentId comes out as the
     * quoted text "null". The platform value is fixed at 3.
     */
    public String toJson() {
        // With the default title, both title keys read "(Apply me)CustomFont".
        String jsonTitle = FontManifest.escapeJson(title);
        return "{" +
                "\"localId\":\"" + localId + "\"," +
                "\"onlineId\":null," +
                "\"assemblyId\":null," +
                "\"productId\":null," +
                "\"hash\":\"" + hash + "\"," +
                "\"platform\":3," +
                "\"size\":" + size + "," +
                "\"updatedTime\":" + updatedTime + "," +
                "\"version\":\"1.0\"," +
                "\"authors\":{\"fallback\":\"" + authorName + "\",\"en_US\":\"" + authorName + "\"}," +
                "\"designers\":{\"fallback\":\"" + designerName + "\",\"en_US\":\"" + designerName + "\"}," +
                "\"titles\":{\"fallback\":\"(Apply me)" + jsonTitle + "\",\"en_US\":\"(Apply me)" + jsonTitle + "\"}," +
                "\"descriptions\":{\"fallback\":\"" + description + "\",\"en_US\":\"" + description + "\"}," +
                "\"builtInThumbnails\":{}," +
                "\"builtInPreviews\":{}," +
                "\"thumbnails\":[]," +
                "\"previews\":[]," +
                "\"parentResources\":[{\"localId\":\"" + parentId + "\",\"resourceCode\":\"theme\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}]," +
                "\"subResources\":[]," +
                "\"extraMeta\":{}," +
                "\"metaPath\":null," +
                "\"contentPath\":null," +
                "\"rightsPath\":null" +
                "}";
    }
    
    /**
     * size is written as a bare number and stays 0 unless this setter is called.
     */
    public void setSize(long size) { this.size = size; }
    public void setHash(String hash) { this.hash = hash; }
    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }
    public void setLocalId(String localId) { this.localId = localId; }
    /**
     * A parentId left unset gives the parent entry the quoted localId "null".
     */
    public void setParentId(String parentId) { this.parentId = parentId; }
}
