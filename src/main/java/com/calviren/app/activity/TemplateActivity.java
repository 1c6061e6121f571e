package com.calviren.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calviren.app.R;
import com.calviren.app.adapter.TemplateAdapter;
import com.calviren.app.adapter.ViewPagerAdapter;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.databinding.ActivityTemplateBinding;
import com.calviren.app.fragment.TemplateSaveFragment;
import com.calviren.app.fragment.TemplateSystemFragment;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.utils.BigDataTransmission;
import com.calviren.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages of label templates, the saved ones and the system ones. A tap selects one template
 * (tapping it again clears it); the confirm button hands the selected key to the callback set by
 * the opener, which opens the editor.
 */
public class TemplateActivity extends BaseActivity {
    /**
     * Static so the opener can set it before starting this screen; the opener clears it when used.
     */
    private static OnItemClickCallback onItemClickCallback;
    private ActivityTemplateBinding binding;

    public interface OnItemClickCallback {
        void onClick(TemplateActivity activity, List<String> keys);
    }

    public static void setOnItemClickCallback(OnItemClickCallback callback) {
        onItemClickCallback = callback;
    }

    public static OnItemClickCallback getOnItemClickCallback() {
        return onItemClickCallback;
    }

    /**
     * The selected keys live in BigDataTransmission, so the editor can read the template text by key.
     */
    public List<String> getKeys() {
        return BigDataTransmission.getKeys();
    }

    @Override
    public View initBinding() {
        binding = ActivityTemplateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TemplateSaveFragment());
        fragments.add(new TemplateSystemFragment());
        // Page 0 is the saved templates and page 1 the system ones. Both listeners below map
        // buttons to pages by this order.
        binding.vpTemplate.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.rgTemplate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the system button selects page 0.
                binding.vpTemplate.setCurrentItem(checkedId == R.id.rb_template_system ? 1 : 0);
            }
        });
        binding.vpTemplate.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The two listeners drive each other: a checked button moves the pager, and a
                // selected page checks a button. The loop ends because neither fires again for the
                // value it already holds.
                binding.rgTemplate.check(position == 1 ? R.id.rb_template_system : R.id.rb_template_own);
            }
        });
        // The app opens on the saved templates tab, page 0.
        binding.rgTemplate.check(R.id.rb_template_own);
        binding.tvBlueListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvTemplateDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is only reached with at least one key. Without a callback the tap
                // does nothing and the screen stays open.
                if (getKeys().isEmpty()) {
                    ToastUtil.showShortToast(getString(R.string.str_select_file_first));
                } else if (onItemClickCallback != null) {
                    onItemClickCallback.onClick(TemplateActivity.this, getKeys());
                }
            }
        });
    }

    /**
     * Toggles one template. The callers open only the first key, so selecting a template clears
     * any other selection; the key list decides the state, as the models are reloaded per category.
     */
    public void selectLabel(List<TempTranModel> temps, int position, ImageView imgCheck, TemplateAdapter templateAdapter) {
        TempTranModel labelModel = temps.get(position);
        String key = labelModel.getKey();
        // This is read before the clear below, which would otherwise always make the tapped
        // template look unselected.
        boolean wasSelected = getKeys().contains(key);
        // Every model in this page's list is reset, so at most one carries the selected flag
        // afterwards.
        for (TempTranModel model : temps) {
            model.setSelect(false);
        }
        getKeys().clear();
        if (!wasSelected) {
            labelModel.setSelect(true);
            BigDataTransmission.put(labelModel);
            BigDataTransmission.addKey(key);
        }
        // The tapped row shows the selected mark only when this tap selected it; a second tap
        // shows it cleared.
        imgCheck.setImageResource(wasSelected ? R.mipmap.button_no_select : R.mipmap.button_select);
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * A tap on a saved template: selects it like selectLabel and marks the pick as not a system
     * template (TemplateSystemFragment sets the index for its own picks).
     */
    public void onTemplateClick(List<TempTranModel> temps, int position, ImageView imgCheck, TemplateAdapter templateAdapter) {
        selectLabel(temps, position, imgCheck, templateAdapter);
        // This runs after selectLabel, whether the tap selected or cleared. The index is then 0,
        // so RTApp.getIndexSYSTemplate reads false.
        RTApp.getInstance().setIndexSYSTemplate(0);
    }
}
