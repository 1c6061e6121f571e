// Stand-in for LFilePicker's LFilePickerActivity: lists folders and matching files under external storage and the app's files dir; returns "paths".
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LFilePickerActivity extends Activity {
    private final List<File> entries = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private File[] roots;
    /** Null while the roots are listed. */
    private File current;
    private boolean mutilyMode;
    private String[] filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mutilyMode = getIntent().getBooleanExtra("mutilyMode", true);
        filter = getIntent().getStringArrayExtra("fileFilter");
        // The library opens straight into external storage; this stub instead starts on a list of
        // two roots, that folder and the app's own files folder.
        roots = new File[]{Environment.getExternalStorageDirectory(), getFilesDir()};

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onPick(position));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(v -> finishWith(new ArrayList<>(selected)));
        root.addView(ok);
        setContentView(root);
        show(null);
    }

    private void onPick(int position) {
        File file = entries.get(position);
        if (file == null) {
            File parent = current.getParentFile();
            show(Arrays.asList(roots).contains(current) || parent == null ? null : parent);
        } else if (file.isDirectory()) {
            show(file);
        } else if (!mutilyMode) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            finishWith(paths);
        } else {
            if (!selected.remove(file.getAbsolutePath())) {
                selected.add(file.getAbsolutePath());
            }
            show(current);
        }
    }

    private void show(File dir) {
        current = dir;
        entries.clear();
        List<String> labels = new ArrayList<>();
        if (dir == null) {
            pathView.setText("/");
            for (File r : roots) {
                if (r != null && r.isDirectory()) {
                    entries.add(r);
                    labels.add(r.getAbsolutePath() + "/");
                }
            }
        } else {
            pathView.setText(dir.getAbsolutePath());
            entries.add(null);
            labels.add("..");
            File[] files = dir.listFiles();
            if (files != null) {
                Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
                for (File f : files) {
                    if (f.isDirectory() || matches(f.getName())) {
                        entries.add(f);
                        String mark = selected.contains(f.getAbsolutePath()) ? "\u2713 " : "";
                        labels.add(mark + f.getName() + (f.isDirectory() ? "/" : ""));
                    }
                }
            }
        }
        adapter.clear();
        adapter.addAll(labels);
    }

    private boolean matches(String name) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : filter) {
            if (lower.endsWith(ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
