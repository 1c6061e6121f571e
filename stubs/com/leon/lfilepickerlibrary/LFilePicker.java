// Stand-in for LFilePicker's LFilePicker: builder that starts LFilePickerActivity for a result from a fragment.
package com.leon.lfilepickerlibrary;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Fragment fragment;
    private int requestCode;
    private boolean mutilyMode = true;
    private String[] fileFilter;

    public LFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public void start() {
        // Without withSupportFragment this fails with a NullPointerException, not the library's
        // RuntimeException.
        Intent intent = new Intent(fragment.requireContext(), LFilePickerActivity.class);
        intent.putExtra("mutilyMode", mutilyMode);
        intent.putExtra("fileFilter", fileFilter);
        fragment.startActivityForResult(intent, requestCode);
    }
}
