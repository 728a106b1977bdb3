/*
 * Holds app-wide mutable static settings: storage folder paths, ad unit IDs, font type codes, an
 * enabled flag and a blog URL. It also exposes native getters from the loaded native library and a
 * helper that reads the screen width.
 */
package com.melviro.mifontinstaller;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

public class Constants {

    static {
        // Runs once when the class is first used. The native getters below throw
        // UnsatisfiedLinkError unless this library is loaded.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns only the default display's width in pixels.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    // All the Data Array Key
    public static String emojiDataKey = "emoji_data", coolDataKey = "cool_data", colorDataKey = "color_data", myanmarDataKey = "myanmar_data";

    public static boolean enabled = true;

    public static int fontTypeThree = 200;

    public static native String getBanner();

    public static native String getInterstitial();

    public static native String getNative();

    public static native String getNativeBanner();

    /**
     * Computed once at class load from the external storage root. The three folders below are
     * built from it, so reassigning baseDir later does not change them.
     */
    public static String baseDir = Environment.getExternalStorageDirectory() + "/zFont/";
    public static String fontsDir = baseDir + "Fonts/";
    public static String tempDir = baseDir + "Temp/";
    public static String mtzDir = baseDir + "MTZ/";
    public static String blogUrl = "https://links.example/";

    public static String getBlogUrl() {
        return blogUrl;
    }

    /**
     * Replaces the single shared value that getBlogUrl returns to every caller.
     */
    public static void setBlogUrl(String blogUrl) {
        Constants.blogUrl = blogUrl;
    }

    public static void setEnabled(boolean enabled) {
        Constants.enabled = enabled;
    }

    //Ad IDs
    public static String bannerAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
    public static String interstitialAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID";

    public static int fontTypeOne = 1,
            fontTypeTwo = 2;
}
