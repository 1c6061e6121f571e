/*
 * Shows the built-in system label templates as a category list and the templates of the selected
 * category. The lists come synchronously from TemplateManager.getTemplateSystem, using the
 * activity's keys and the category position. Category 0 is loaded during setup, and every category
 * tap fetches its list again. Both kinds of item tap call activity.selectLabel, and a plain tap
 * also records the category and item in RTApp; the delete action does nothing.
 */
package com.calviren.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.R;
import com.calviren.app.activity.TemplateActivity;
import com.calviren.app.adapter.TemplateAdapter;
import com.calviren.app.adapter.TemplateSelectAdapter;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.model.TemplateSelectModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 系统标签模板
 */
public class TemplateSystemFragment extends BaseFragment {
    private TemplateActivity activity;
    List<TemplateSelectModel> categories = new ArrayList<>();
    private int index;
    /**
     * One list per system category; only the entry at index 0 is filled here.
     */
    protected List<List<TempTranModel>> templates;
    protected TemplateManager templateManager;
    private TextView tv_blue_list_back;
    private LinearLayout ll_system;
    private RecyclerView rlv_template, rv_f_temp_selete;
    protected TemplateAdapter templateAdapter = null;
    protected TemplateSelectAdapter templateSeleteAdapter = null;
    /**
     * Replaced by the list returned in initTempleStringList, so the adapter must be built after
     * that call.
     */
    private List<TempTranModel> template = new ArrayList<>();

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
        tv_blue_list_back = view.findViewById(R.id.tv_blue_list_back);
        ll_system = view.findViewById(R.id.ll_system);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        templateManager = TemplateManager.getInstance(context);
        for (int i = 0; i < TemplateManager.system_templates.length; i++) {
            TemplateSelectModel model;
            if (i == 0) {
                index = i;
                model = new TemplateSelectModel(TemplateManager.system_templates[i], true);
            } else {
                model = new TemplateSelectModel(TemplateManager.system_templates[i], false);
            }
            categories.add(model);
        }
        rv_f_temp_selete.setLayoutManager(new LinearLayoutManager(context));
        rv_f_temp_selete.setAdapter(templateSeleteAdapter = new TemplateSelectAdapter(context, categories));
        initTemplates();
        // On JSONException the trace is printed and setup goes on; template then keeps its initial
        // empty list.
        try {
            initTempleStringList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rlv_template.setLayoutManager(new LinearLayoutManager(context));
        // Created after loading so the adapter receives the list assigned to template, not the
        // earlier empty one.
        rlv_template.setAdapter(templateAdapter = new TemplateAdapter(context, template));
    }

    private void initTemplates() {
        templates = new ArrayList<>();
        for (int i = 0; i < TemplateManager.system_templates.length; i++) {
            templates.add(new ArrayList<TempTranModel>());
        }
    }

    /**
     * 获取系统标签模板
     */
    protected void initTempleStringList() throws JSONException {

        // The returned list becomes template itself, so later clear and addAll calls change that
        // list.
        template = TemplateManager.getInstance(context).getTemplateSystem(context, activity.getKeys(), 0);
        // A second fetch for category 0 fills its cached entry.
        templates.get(0).addAll(TemplateManager.getInstance(context).getTemplateSystem(context, activity.getKeys(), 0));
    }

    /**
     * Replaces one cached category list and, for category 0 only, appends it to template without
     * clearing, then notifies the adapter on the UI thread.
     */
    private void templeCallBack(List<TempTranModel> arrayList, int templateIndex) {
        List<TempTranModel> temps = templates.get(templateIndex);
        temps.clear();
        temps.addAll(arrayList);
        if (templateIndex == 0) {
            template.addAll(temps);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    templateAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void setLister() {
        super.setLister();

        templateSeleteAdapter.setOnClickItemLister(new TemplateSelectAdapter.OnClickItemLister() {
            @Override
            public void onClick(View view, int position) {
                categories.get(index).setIs_select(false);
                index = position;
                templateSeleteAdapter.notifyDataSetChanged();
                categories.get(index).setIs_select(true);
                template.clear();
                try {
                    // Fetched again on each tap instead of read from templates; on JSONException
                    // the list stays empty and the adapter is still notified.
                    template.addAll(TemplateManager.getInstance(context).getTemplateSystem(context, activity.getKeys(), position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                templateAdapter.notifyDataSetChanged();
            }
        });
        templateAdapter.setItemOnClickLister(new TemplateAdapter.ItemOnClickLister() {

            @Override
            public void onClickSelect(int position, ImageView imageView) {
                activity.selectLabel(template, position, imageView, templateAdapter);
            }

            @Override
            public void onClickDelete(int position, ImageView imageView) {

            }

            @Override
            public void onClick(int position, ImageView imageView) {
                activity.selectLabel(template, position, imageView, templateAdapter);
                // Packs category and item as 1000 times (index plus 1) plus position, e.g. index 2
                // and position 5 give 3005; this stays distinct only while position is below 1000.
                RTApp.getInstance().setIndexSYSTemplate(1000 * (index + 1) + position);
            }
        });
    }

}
