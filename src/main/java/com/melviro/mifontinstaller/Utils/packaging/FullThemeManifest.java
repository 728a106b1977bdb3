/*
 * Builds the JSON metadata for a theme entry that groups several system components. toJson links
 * one parent theme by themeId and lists seven subResources (gallery, touch assistant, framework,
 * icons, launcher, lockscreen, wallpaper), each referenced by an id from its setter. Unlike the
 * two other manifests it writes platform 6, and its description has only a fallback key. The title
 * gets an "(Apply me)" prefix after FontManifest.escapeJson. Any id or hash left unset is written
 * as the quoted text "null".
 */
package com.melviro.mifontinstaller.Utils.packaging;

/**
 * Manifest for full theme structure (includes system components).
 */
public class FullThemeManifest {
    
    /**
     * These are fixed values with no setters, inserted into the JSON unescaped.
     */
    private String authorName = "zFont";
    private String designerName = "zFont";
    private String description = "Packed By zFont";
    
    String localId = null;
    String hash = null;
    String themeId = null;
    String title = "SampleFont";
    long size = 0;
    /**
     * There is no setter for updatedTime here, so it stays 0 unless assigned directly within the
     * package.
     */
    long updatedTime = 0;
    
    /**
     * Each of these ids becomes the localId of one subResources entry. The entries are written in
     * a fixed order that differs from the order of these fields.
     */
    String iconsId;
    String launcherId;
    String lockscreenId;
    String wallpaperId;
    String touchAssistantId;
    String galleryId;
    String frameworkId;
    
    public String toJson() {
        String jsonTitle = FontManifest.escapeJson(title);
        // The title is prefixed in both the fallback and en_US keys. For example, the title
        // Bold"Font is written as (Apply me)Bold\"Font.
        return "{" +
                "\"localId\":\"" + localId + "\"," +
                "\"onlineId\":null," +
                "\"assemblyId\":null," +
                "\"productId\":null," +
                "\"hash\":\"" + hash + "\"," +
                "\"platform\":6," +
                "\"size\":" + size + "," +
                "\"updatedTime\":" + updatedTime + "," +
                "\"version\":\"1.0\"," +
                "\"authors\":{\"fallback\":\"" + authorName + "\",\"en_US\":\"" + authorName + "\"}," +
                "\"designers\":{\"fallback\":\"" + designerName + "\",\"en_US\":\"" + designerName + "\"}," +
                "\"titles\":{\"fallback\":\"(Apply me)" + jsonTitle + "\",\"en_US\":\"(Apply me)" + jsonTitle + "\"}," +
                "\"descriptions\":{\"fallback\":\"" + description + "\"}," +
                "\"builtInThumbnails\":{\"fallback\":[\"preview_fonts_small_0.png\",\"preview_fonts_0.jpg\"]}," +
                "\"builtInPreviews\":{\"fallback\":[\"preview_fonts_0.jpg\"]}," +
                "\"thumbnails\":[]," +
                "\"previews\":[]," +
                "\"parentResources\":[{\"localId\":\"" + themeId + "\",\"resourceCode\":\"theme\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}]," +
                "\"subResources\":[" +
                "{\"localId\":\"" + galleryId + "\",\"resourceCode\":\"com.miui.gallery\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + touchAssistantId + "\",\"resourceCode\":\"com.miui.touchassistant\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + frameworkId + "\",\"resourceCode\":\"framework-miui-res\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + iconsId + "\",\"resourceCode\":\"icons\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + launcherId + "\",\"resourceCode\":\"launcher\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + lockscreenId + "\",\"resourceCode\":\"lockscreen\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + wallpaperId + "\",\"resourceCode\":\"wallpaper\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}" +
                "]," +
                "\"extraMeta\":{}," +
                "\"metaPath\":null," +
                "\"contentPath\":null," +
                "\"rightsPath\":null" +
                "}";
    }
    
    // Setters
    public void setSize(long size) { this.size = size; }
    /**
     * The setters only store values, and nothing is checked until toJson builds the text.
     */
    public void setGalleryId(String galleryId) { this.galleryId = galleryId; }
    public void setHash(String hash) { this.hash = hash; }
    public void setIconsId(String iconsId) { this.iconsId = iconsId; }
    public void setLauncherId(String launcherId) { this.launcherId = launcherId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public void setLockscreenId(String lockscreenId) { this.lockscreenId = lockscreenId; }
    public void setThemeId(String themeId) { this.themeId = themeId; }
    public void setFrameworkId(String frameworkId) { this.frameworkId = frameworkId; }
    public void setTitle(String title) { this.title = title; }
    public void setTouchAssistantId(String touchAssistantId) { this.touchAssistantId = touchAssistantId; }
    public void setWallpaperId(String wallpaperId) { this.wallpaperId = wallpaperId; }
}
