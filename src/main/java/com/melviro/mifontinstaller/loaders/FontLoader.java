/*
 * Calls FileUtils.ensureDirectory for Constants.fontsDir, tempDir and mtzDir each time load runs,
 * so later steps can write into those folders; the start-up test checks that fontsDir and mtzDir
 * exist after launch.
 */
package com.melviro.mifontinstaller.loaders;

import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.Utils.FileUtils;

/**
 * Makes the app's folders ready once the storage permission is held.
 */
public class FontLoader {
    public FontLoader(MainActivity activity) {
    }

    public void load() {
        FileUtils fileUtils = new FileUtils();
        fileUtils.ensureDirectory(Constants.fontsDir);
        fileUtils.ensureDirectory(Constants.tempDir);
        fileUtils.ensureDirectory(Constants.mtzDir);
    }
}
