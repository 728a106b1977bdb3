/*
 * Builds the JSON metadata text for a font resource. toJson joins the fields into one object whose
 * subResources name statusbar, fonts and theme entries by their ids, and whose thumbnails and
 * previews name two fixed preview files. The setters fill the ids, hash, size, time and title
 * before toJson runs. Any id or hash left unset, including fontsId and statusbarId, which start as
 * null, comes out as the quoted text "null". Only the title passes through escapeJson.
 */
package com.melviro.mifontinstaller.Utils.packaging;

/**
 * Manifest for font-only theme structure.
 */
public class FontManifest {
    
    /**
     * The author, designer and description strings have no setters, so every manifest carries
     * these fixed values. They go into the JSON unescaped.
     */
    private String authorName = "zFont";
    private String designerName = "zFont";
    private String description = "Packed By zFont";
    
    String localId = null;
    String hash = null;
    String themeId = null;
    String fontsId;
    String statusbarId;
    /**
     * This title goes into the JSON with no "(Apply me)" prefix; its quotes and backslashes are
     * escaped.
     */
    String title = "SampleFont";
    /**
     * size and updatedTime are written as bare JSON numbers, not quoted, and stay 0 unless set.
     */
    long size = 0;
    long updatedTime = 0;
    
    public String toJson() {
        String jsonTitle = escapeJson(title);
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
                "\"titles\":{\"fallback\":\"" + jsonTitle + "\",\"en_US\":\"" + jsonTitle + "\"}," +
                "\"descriptions\":{\"fallback\":\"" + description + "\",\"en_US\":\"" + description + "\"}," +
                "\"builtInThumbnails\":{\"fallback\":[\"preview_fonts_small_0.png\",\"preview_fonts_0.jpg\"]}," +
                "\"builtInPreviews\":{\"fallback\":[\"preview_fonts_0.jpg\"]}," +
                "\"thumbnails\":[]," +
                "\"previews\":[]," +
                "\"parentResources\":[]," +
                "\"subResources\":[" +
                "{\"localId\":\"" + statusbarId + "\",\"resourceCode\":\"statusbar\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + fontsId + "\",\"resourceCode\":\"fonts\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}," +
                "{\"localId\":\"" + themeId + "\",\"resourceCode\":\"theme\",\"extraMeta\":{},\"metaPath\":null,\"contentPath\":null}" +
                "]," +
                "\"extraMeta\":{}," +
                "\"metaPath\":null," +
                "\"contentPath\":null," +
                "\"rightsPath\":null" +
                "}";
    }
    
    /**
     * Escapes backslashes and quotes for a JSON string. The three manifests and ThemeInstaller's
     * template metas put their titles through it.
     */
    static String escapeJson(String text) {
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslash just added before each quote. For example, a"b\ becomes a\"b\\. A null
        // text throws NullPointerException, so setTitle(null) makes toJson fail.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Setters
    public void setSize(long size) { this.size = size; }
    /**
     * Only the values held when toJson is called count, so the setters may run in any order.
     */
    public void setHash(String hash) { this.hash = hash; }
    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }
    public void setLocalId(String localId) { this.localId = localId; }
    public void setThemeId(String themeId) { this.themeId = themeId; }
    public void setTitle(String title) { this.title = title; }
    public void setFontsId(String fontsId) { this.fontsId = fontsId; }
    public void setStatusbarId(String statusbarId) { this.statusbarId = statusbarId; }
}
