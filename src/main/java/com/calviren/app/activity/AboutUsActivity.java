/*
 * Shows the app's launcher icon and version string under a top bar. BaseActivity calls initBinding
 * to inflate the layout and then initView to fill it, so binding is always set before initView
 * reads it.
 */
package com.calviren.app.activity;

import android.view.View;

import com.calviren.app.R;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.databinding.ActivityAboutUsBinding;
import com.calviren.app.printerservice.tools.MyTool;

/**
 * About us: the app's icon and version under a top bar with back and title.
 */
public class AboutUsActivity extends BaseActivity {
    private ActivityAboutUsBinding binding;

    @Override
    public View initBinding() {
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.ic.tvIncludeTitle.setText(R.string.about_us);
        binding.ic.ivIncludeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon is loaded from the installed package's application info, not from a bundled
        // drawable, so it follows whatever icon the package declares.
        binding.ivLauncher.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        binding.tvCurVersion1.setText(MyTool.getVersion(this));
    }
}
