/*
 * Takes its title and string list from the arguments, and hands item clicks to a listener set from
 * outside. The dialog does not close itself on a click.
 */
package com.calviren.app.printerservice;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.calviren.app.R;
import com.calviren.app.databinding.DialogListBasicBinding;

import java.util.ArrayList;

/**
 * A titled list of strings from the arguments "title" and "list"; the caller's item listener gets
 * the String items and dismisses the dialog.
 */
public class BasicListDialog extends DialogFragment {
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Must be called before the view is created, because onCreateView attaches the listener only
     * once.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogListBasicBinding binding = DialogListBasicBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // Missing arguments give a null title and an empty list, not an error.
        ArrayList<String> list = args == null ? null : args.getStringArrayList("list");
        binding.tvDialogListBasicTitle.setText(args == null ? null : args.getString("title"));
        binding.lvDialogListBasicContent.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.basic_dialog_item,
                R.id.tv_basic_dialog_item_text, list == null ? new ArrayList<String>() : list));
        // With no listener set, tapping an item does nothing.
        binding.lvDialogListBasicContent.setOnItemClickListener(onItemClickListener);
        return binding.getRoot();
    }
}
