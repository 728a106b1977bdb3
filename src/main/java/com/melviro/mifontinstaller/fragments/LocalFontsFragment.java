/*
 * Lists the .ttf files in Constants.fontsDir and lets the user add more. LoadLocalFontsTask scans
 * that folder off the main thread and refills localFonts, which the adapter and
 * LocalItemClickListener read by position. The add button launches a file picker, and
 * onActivityResult then previews a picked .ttf directly, or unpacks a picked .mtz theme, copies
 * its first font into the fonts folder under the theme's title and previews that copy. Every scan
 * needs write storage permission: checkStoragePermission asks for it, and a grant reported to
 * onRequestPermissionsResult starts the scan.
 */
package com.melviro.mifontinstaller.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.Utils.FileUtils;
import com.melviro.mifontinstaller.a.FontListAdapter;
import com.melviro.mifontinstaller.b.InterstitialAds;

import com.nononsenseapps.filepicker.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalFontsFragment extends Fragment {
    ListView fontListView;
    FontListAdapter fontAdapter;
    private SwipeRefreshLayout swipeRefresh;
    TextView errorText;
    /**
     * Holds full file paths. The same instance is given to the adapter, so the task clears and
     * refills it rather than replacing it.
     */
    ArrayList<String> localFonts = new ArrayList();
    FloatingActionButton addFontButton;
    /**
     * Shared with AddFontClickListener, which starts the picker with this code, and compared in
     * onActivityResult.
     */
    int pickRequestCode = 1;
    InterstitialAds interstitialAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        //Inflate the layout for this fragment

        View viewRoot = inflater.inflate(R.layout.fragment_local, container, false);
        //Frament Fonts List
        fontListView = viewRoot.findViewById(R.id.listView);
        fontAdapter = new FontListAdapter(getActivity(), null, localFonts);
        fontListView.setAdapter(fontAdapter);
        fontListView.setOnItemClickListener(new LocalItemClickListener(this));


        errorText = viewRoot.findViewById(R.id.error);

        // Interstitial ads
        interstitialAds = new InterstitialAds(getActivity());

        // Floating Action button
        addFontButton = viewRoot.findViewById(R.id.fab);
        addFontButton.setOnClickListener(new AddFontClickListener(this));


        // Swipe to refresh layout
        swipeRefresh = viewRoot.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new LocalRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        return viewRoot;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The folder is rescanned every time the fragment resumes, which picks up fonts copied
        // while PreviewActivity was open. Without permission, a request is made instead.
        if (checkStoragePermission()) {
            loadLocalFonts();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            String path = null;
            // When several files come back, only the last one's path is kept.
            for (Uri uri : Utils.getSelectedFilesFromResult(data)) {
                path = Utils.getFileForUri(uri).toString();
            }
            // The extension decides the path taken: .ttf is previewed as is, .mtz is unpacked, and
            // any other extension does nothing.
            if (path.endsWith(".ttf")) {
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                // The title is the file name with ".ttf" removed, so "/sdcard/Roboto.ttf" gives
                // "Roboto".
                intent.putExtra("title", new File(path).getName().replace(".ttf", ""));
                intent.putExtra("font", path);
                intent.putExtra("online", false);
                intent.putExtra("size", formatFileSize(path));
                startActivity(intent);
            } else if (path.endsWith(".mtz")) {
                // An mtz theme is a zip archive; its first ttf font is copied to the fonts folder
                FileUtils fileUtils = new FileUtils();
                // The temporary folder path is fontsDir with ".temp" appended. It is removed on
                // success and when the theme has no fonts folder.
                String tempDir = Constants.fontsDir + ".temp";
                if (fileUtils.extractZip(path, tempDir)) {
                    // Only the theme's "fonts" subfolder is searched for a font.
                    final File fontFiles = new File(tempDir + "/fonts");
                    if (!fontFiles.exists()) {
                        FileUtils.deleteFolder(tempDir);
                        Snackbar.make(getView(), "Font not found in this theme!", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    String fontSelected = null;
                    // The first .ttf in listing order is chosen. File.listFiles gives no
                    // guaranteed order.
                    for (File file : fontFiles.listFiles()) {
                        if (file.toString().endsWith(".ttf")) {
                            fontSelected = file.toString();
                            break;
                        }
                    }
                    if (fontSelected != null) {
                        // The title comes from the theme's description.xml through extractTitle.
                        String title = extractTitle(fileUtils.readText(tempDir + "/description.xml"));
                        String fontPath = Constants.fontsDir + title + ".ttf";
                        // The copy happens only if the resolved path stays inside the fonts
                        // folder, so a title containing "../" cannot place it anywhere else. A
                        // description without a title is not copied.
                        if (title != null && isInsideFolder(fontPath, Constants.fontsDir) && fileUtils.copyFile(fontSelected, fontPath)) {
                            FileUtils.deleteFolder(tempDir);
                            Intent intent = new Intent(getContext(), PreviewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("font", fontPath);
                            intent.putExtra("online", false);
                            // The size is taken from the copied file, so it matches the font being
                            // previewed.
                            intent.putExtra("size", formatFileSize(fontPath));
                            startActivity(intent);
                            return;
                        }
                    }
                }
                // Every failed step of the theme import ends at this message.
                Snackbar.make(getView(), "Please try again", Snackbar.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        switch (reqCode) {
            case 5217:
                // Only the first result is checked, because checkStoragePermission requests a
                // single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocalFonts();
                } else {
                    // A denial shows a toast and is not asked again here, so a lasting denial does
                    // not loop; the add button or a swipe asks again.
                    Toast.makeText(getActivity(), "You need to Allow Write Storage Permission!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links. An IOException counts
     * as outside, so the copy is refused.
     */
    private static boolean isInsideFolder(String path, String folder) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is appended to the base, so a base of "/x/fonts" accepts
            // "/x/fonts/a.ttf" but rejects "/x/fontsOther/a.ttf".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Expects both <title> and </title> in the content, else gives null. "<title>Foo [Bar]" gives
     * "Bar", the last bracketed part; "<title>Foo" gives "Foo".
     */
    public String extractTitle(String content) {
        if (!content.contains("<title>") || !content.contains("</title>")) {
            return null;
        }
        // The start index is that of "<title>" itself, so the tag is still at the front of data at
        // this point.
        String data = content.substring(content.indexOf("<title>"), content.indexOf("</title>"));
        if (data.contains("[") && data.contains("]")) {
            // The cut runs from the last "[" up to, but not including, the last "]", so
            // "<title>Foo [Bar]" gives "[Bar", and the "[" is removed next.
            data = data.substring(data.lastIndexOf("["), data.lastIndexOf("]"));
            if (data.contains("[")) {
                data = data.replace("[", "");
            }
            if (data.contains("]")) {
                data = data.replace("]", "");
            }
        } else {
            // With no brackets, everything up to the first ">" is dropped, which strips the
            // opening tag.
            data = data.substring(data.indexOf(">")+1);
        }

        return data;
    }

    /**
     * The folder scan runs in doInBackground. onPreExecute and onPostExecute run on the main
     * thread and own the spinner and the list contents. Each call to loadLocalFonts needs a new
     * instance, because an AsyncTask executes only once.
     */
    class LoadLocalFontsTask extends AsyncTask<String, String, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(String... params) {
            ArrayList<String> response = new ArrayList();
            File fontDirectory = new File(Constants.fontsDir);
            if (!fontDirectory.exists()) {
                // The folder is created when it is missing, so a first run lists an empty folder.
                fontDirectory.mkdirs();
            }
            for (File file : fontDirectory.listFiles()) {
                // Only regular files ending in ".ttf" are listed, so subfolders such as the theme
                // temp folder are skipped.
                if (file.isFile() && file.toString().endsWith(".ttf")) {
                    response.add(file.toString());
                }
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeRefresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(ArrayList<String> response) {
            super.onPostExecute(response);
            swipeRefresh.setRefreshing(false);
            // The contents are replaced in place, which keeps the instance the adapter and the
            // click listener hold.
            localFonts.clear();
            localFonts.addAll(response);
            if (response.size() > 0) {
                fontListView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            } else {
                errorText.setText("You don't have any fonts and themes.");
                errorText.setVisibility(View.VISIBLE);
            }
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sizes up to 1024 KB are shown as whole kilobytes using integer division, so 500,000 bytes
     * gives "488 KB". Larger sizes are shown in megabytes cut to four characters, so 3,500,000
     * bytes, which is 3.3378 MB, gives "3.33 MB". A missing file has length 0 and gives "0 KB".
     */
    public String formatFileSize(String path) {
        File file = new File(path);
        long fileSize = file.length() / 1024;
        if (fileSize > 1024) {
            String megabytes = String.valueOf(file.length() / 1048576.0f);
            return megabytes.substring(0, Math.min(4, megabytes.length())) + " MB";
        } else {
            return fileSize + " KB";
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request with
     * code 5217 and returns false, and the result then arrives in onRequestPermissionsResult.
     * Callers act only on true.
     */
    boolean checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList();
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 5217);
        return false;
    }

    public void loadLocalFonts() {
        new LoadLocalFontsTask().execute(new String[0]);
    }

    public void showAd() {
        if (interstitialAds.isAdReady()) {
            interstitialAds.showAd();
        }

    }

}
