/*
 * Click handler for the add-font button. It shows a hint toast and, once storage permission is
 * held, opens FilePicker with the fragment's pickRequestCode, so the picked file comes back to
 * LocalFontsFragment.onActivityResult.
 */
package com.melviro.mifontinstaller.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melviro.mifontinstaller.Utils.FilePicker;

class AddFontClickListener implements View.OnClickListener {
    final LocalFontsFragment fragment;

    AddFontClickListener(LocalFontsFragment localFontsFragment) {
        this.fragment = localFontsFragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.fragment.getContext(), "Select ttf or mtz file!", Toast.LENGTH_SHORT).show();
        // Without permission, checkStoragePermission has already asked for it and no picker opens,
        // so the user has to tap again after granting.
        if (this.fragment.checkStoragePermission()) {
            Intent intent = new Intent(this.fragment.getActivity(), FilePicker.class);
            this.fragment.startActivityForResult(intent, this.fragment.pickRequestCode);
        }
    }
}
