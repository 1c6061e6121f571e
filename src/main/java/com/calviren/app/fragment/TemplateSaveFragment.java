/*
 * Shows the user's saved label templates as a category list plus the templates of the selected
 * category. TemplateManager loads each category's folder, and its callbacks fill one cached list
 * per category in templates. The shown list template is refilled from the selected category's
 * cache whenever a category is picked or that category's load finishes. Item taps go to
 * TemplateActivity, and delete asks for confirmation before removing a file. setLister uses the
 * adapters that initBaseData creates, so it depends on running after it.
 */
package com.calviren.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.R;
import com.calviren.app.activity.TemplateActivity;
import com.calviren.app.adapter.TemplateAdapter;
import com.calviren.app.adapter.TemplateSelectAdapter;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.model.TemplateSelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已保存的标签模板
 */
public class TemplateSaveFragment extends BaseFragment {
    /**
     * Cast from context, so the host must be a TemplateActivity or onCreate throws
     * ClassCastException.
     */
    private TemplateActivity activity;
    private String TAG = "TemplateSaveFragmentCalviren";
    private RecyclerView rv_f_temp_selete, rlv_template;
    List<TemplateSelectModel> categories = new ArrayList<>();
    /**
     * Selected category position, used to index both categories and templates.
     */
    private int index;
    /**
     * One list per entry of TemplateManager.templates in the same order, filled as each
     * asynchronous load returns.
     */
    protected List<List<TempTranModel>> templates;
    /**
     * This instance is given to TemplateAdapter and afterwards only changed with clear, addAll and
     * remove, each followed by notifyDataSetChanged.
     */
    private List<TempTranModel> template = new ArrayList<>();
    protected TemplateManager templateManager;
    protected TemplateAdapter templateAdapter = null;
    protected TemplateSelectAdapter templateSeleteAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TemplateActivity) context;
    }

    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.temp_system_fragment, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        rlv_template = view.findViewById(R.id.rlv_template);
        rv_f_temp_selete = view.findViewById(R.id.rv_f_temp_selete);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        templateManager = TemplateManager.getInstance(context);
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            TemplateSelectModel model;
            // The first category starts selected and index 0; with an empty category array nothing
            // is selected and index keeps its default 0.
            if (i == 0) {
                index = i;
                model = new TemplateSelectModel(TemplateManager.templates[i], true);
            } else {
                model = new TemplateSelectModel(TemplateManager.templates[i], false);
            }
            categories.add(model);
        }
        rv_f_temp_selete.setLayoutManager(new LinearLayoutManager(context));
        rv_f_temp_selete.setAdapter(templateSeleteAdapter = new TemplateSelectAdapter(context, categories));
        // The per-category lists must exist before loading starts, because each callback writes
        // into templates.get(templateIndex).
        initTemplates();
        rlv_template.setLayoutManager(new LinearLayoutManager(context));
        rlv_template.setAdapter(templateAdapter = new TemplateAdapter(context, template));
        templateAdapter.setShowDelete(false);
        // Loading runs last because templeCallBack notifies templateAdapter, which is only created
        // on the line above.
        initTempleStringList();
    }

    private void initTemplates() {
        templates = new ArrayList<>();
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            templates.add(new ArrayList<TempTranModel>());
        }
    }

    @Override
    protected void setLister() {
        super.setLister();
        templateSeleteAdapter.setOnClickItemLister(new TemplateSelectAdapter.OnClickItemLister() {
            @Override
            public void onClick(View view, int position) {
                // Deselects the old entry before index moves; e.g. index 0 and a click on 2 clears
                // categories[0], sets index 2, then marks categories[2].
                categories.get(index).setIs_select(false);
                index = position;
                templateSeleteAdapter.notifyDataSetChanged();
                categories.get(index).setIs_select(true);
                // The shown list is replaced by the cached list of the new category; if its load
                // has not returned yet, this is empty until templeCallBack refills it.
                template.clear();
                template.addAll(templates.get(index));
                templateAdapter.notifyDataSetChanged();
            }
        });
        templateAdapter.setItemOnClickLister(new TemplateAdapter.ItemOnClickLister() {
            @Override
            public void onClickSelect(int position, ImageView iv_temp_select) {
                activity.selectLabel(template, position, iv_temp_select, templateAdapter);
            }

            @Override
            public void onClickDelete(int position, ImageView iv_temp_select) {
                clickDelete(position);
            }

            @Override
            public void onClick(int position, ImageView iv_temp_select) {
                activity.onTemplateClick(template, position, iv_temp_select, templateAdapter);
            }
        });
    }

    /**
     * 获取已保存的标签模板
     */
    protected void initTempleStringList() {
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            // A final copy of i, so each callback stores its result under the category it was
            // requested for.
            final int templateIndex = i;
            // The folder path is Configs.labelPath, then the category name, then a slash;
            // activity.getKeys() is passed along to the loader.
            templateManager.getTempleStringList(Configs.labelPath + TemplateManager.templates[i] + "/", new TemplateManager.CallBackGetTempleFile() {
                @Override
                public void callBack(List<TempTranModel> arrayList) {
                    templeCallBack(arrayList, templateIndex);
                }
            }, activity.getKeys());
        }
    }

    /**
     * Stores one category's loaded templates; only the selected category's replace the shown
     * list. The callback comes from a worker thread, so the lists the adapter and the category
     * clicks read are changed on the UI thread.
     */
    private void templeCallBack(final List<TempTranModel> arrayList, final int templateIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<TempTranModel> temps = templates.get(templateIndex);
                temps.clear();
                temps.addAll(arrayList);
                if (templateIndex == index) {
                    template.clear();
                    template.addAll(temps);
                    templateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void clickDelete(final int position) {
        new AlertDialog.Builder(context).setMessage(getString(R.string.delete_file_prompt))
                .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item's key is used as the path of its file on disk.
                        File file = new File(template.get(position).getKey());
                        file.delete();
                        // Only the file name, without directory, is compared with the stored label
                        // name, which is cleared when that file is the one deleted.
                        if (file.getName().equals(SharedPreferencesManager.getLabelNameFile(context))) {
                            SharedPreferencesManager.saveLabelNameFile(context, null);
                        }
                        // Both lists drop the same position, which matches because template was
                        // filled from templates.get(index) in the same order.
                        template.remove(position);
                        templates.get(index).remove(position);
                        templateAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.prompt)).show();
    }
}
