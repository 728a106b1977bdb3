/*
 * Synchronous file and zip helpers built on one private buffer copy. Instance methods report
 * failure by returning false or an empty string, or only by printing the stack trace; deleteFile
 * and deleteFolder are static. zipPath and extractZip are inverses: entry names are paths relative
 * to the given folder.
 */
package com.melviro.mifontinstaller.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers for the fonts and themes. Failures are reported by the return value, not thrown.
 */
public class FileUtils {

    /**
     * Copies until end of stream and closes neither stream. For a ZipInputStream, end of stream
     * means the end of the current entry, which lets extractZip reuse it per entry.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public boolean extractZip(String zip, String dir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // The entry name is joined to dir as it stands, subfolders included.
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made per file because a zip need not contain folder entries.
                out.getParentFile().mkdirs();
                try (OutputStream file = new FileOutputStream(out)) {
                    copy(in, file);
                }
            }
            // true only if every entry was written. Files written before a failure are left in
            // place.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean copyFile(String from, String to) {
        // getParentFile is null for a bare file name, so to must include a folder.
        new File(to).getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String readText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file and an empty file both give an empty string.
            return "";
        }
    }

    /**
     * The file is overwritten. Its folder must already exist, which is why FontInstaller and
     * ThemeApplier call ensureDirectory before writing meta files.
     */
    public void writeText(String path, String text) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if the path is missing or is a non-empty folder.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Depth first: children go before their folder, because File.delete fails on a non-empty
     * folder. For a plain file listFiles is null, so only that file is deleted; a missing path
     * does nothing.
     */
    public static void deleteFolder(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getPath());
            }
        }
        new File(path).delete();
    }

    public void ensureDirectory(String path) {
        // mkdirs also creates missing parents. Its result is ignored, so an existing folder is
        // fine.
        new File(path).mkdirs();
    }

    /**
     * Copies the asset at assetPath to dir/name.
     */
    public void copyAsset(Context context, String assetPath, String dir, String name) {
        new File(dir).mkdirs();
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zips the contents of dir, with entry names relative to it.
     */
    public void zipPath(String dir, String zip) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The empty prefix makes entry names relative to dir; for example, dir/a/b.png becomes
            // a/b.png.
            addToZip(new File(dir), "", out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addToZip(File folder, String prefix, ZipOutputStream out) throws IOException {
        File[] children = folder.listFiles();
        // listFiles is null when the path is not a folder or cannot be listed, and then nothing is
        // added.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                // Subfolders recurse with name + "/" as the prefix. Only files get entries, so
                // empty folders are not stored.
                addToZip(child, name + "/", out);
            } else {
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(child)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }
}
