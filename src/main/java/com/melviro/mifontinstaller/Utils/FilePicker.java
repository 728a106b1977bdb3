package com.melviro.mifontinstaller.Utils;

import com.nononsenseapps.filepicker.FilePickerActivity;

/**
 * The file picker that the Local tab starts for a .ttf or .mtz file; it browses external storage
 * and returns the chosen file's uri.
 */
public class FilePicker extends FilePickerActivity {
}
