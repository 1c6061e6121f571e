/*
 * Lists label template files by category, lets the user select or delete them, and packs the
 * selected ones into a file that is then shared. onCreate builds the views and makes one empty
 * list per category in templates, then asks TemplateManager to load each category's files; the
 * callbacks fill those lists and refresh the shown list for the current category. Taps toggle
 * templates in and out of selectedKeys, and the zip buttons check that count, ask for a name in a
 * popup, build the package through JsonTemplateUtil and share the result. The shown list template
 * must mirror templates.get(index) item for item, since deleting removes the same position from
 * both.
 */
package com.calviren.app.ziptemp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calviren.app.R;
import com.calviren.app.activity.TemplateActivity;
import com.calviren.app.adapter.TemplateAdapter;
import com.calviren.app.adapter.TemplateSelectAdapter;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.ActivityZipBinding;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.model.TemplateSelectModel;
import com.calviren.app.utils.ActivityUtils;
import com.calviren.app.utils.BigDataTransmission;
import com.calviren.app.utils.JsonTemplateUtil;
import com.calviren.app.utils.ToastUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipActivity extends FragmentActivity implements View.OnClickListener {

    private String TAG = "LabelZip";

    private ActivityZipBinding binding;
    /**
     * One entry per TemplateManager.templates name, in the same order; only the entry at index is
     * flagged as selected.
     */
    List<TemplateSelectModel> categories = new ArrayList<>();
    private static TemplateActivity.OnItemClickCallback onItemClickCallback;
    /**
     * Position of the category currently shown; it indexes both categories and templates.
     */
    private int index;
    /**
     * The list the template adapter draws from; it is refilled in place with clear and addAll, so
     * the adapter keeps the same list object.
     */
    private List<TempTranModel> template = new ArrayList<TempTranModel>();
    protected TemplateManager templateManager;
    /**
     * Least number of selected templates needed before the name popup opens; with number at 1, a
     * single selected template is enough.
     */
    public int getNumber() {
        return number;
    }
    public List<String> getKeys() {
        return keys;
    }

    /**
     * Loaded templates per category, one inner list per category at the same position as in
     * categories.
     */
    protected List<List<TempTranModel>> templates;
    protected TemplateAdapter templateAdapter = null;
    protected TemplateSelectAdapter templateSeleteAdapter = null;
    private Context context;
    private List<String> keys = new ArrayList<>();
    private int number = 1;
    /**
     * Keys of the templates picked for the zip, filled from selectLabel and the select-all button
     * and read by getSelectList and doZipHead.
     */
    private List<String> selectedKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        iniView();
        initData();
        setLister();
        Log.i(TAG, "onCreate: ");

    }

    private void iniView() {
        // Import button and zip controls are only shown up to Android 8.1
        boolean showZipControls = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1;
        binding.tvTemplateDetermine.setVisibility(showZipControls ? View.VISIBLE : View.GONE);
        binding.llZip.setVisibility(showZipControls ? View.VISIBLE : View.GONE);

    }

    /**
     * The first category starts selected with index 0, and the category list is built before the
     * adapters so they get filled lists.
     */
    private void initData() {
        templateManager = TemplateManager.getInstance(context);
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            TemplateSelectModel templateSelectModel;
            if (i == 0) {
                index = i;
                templateSelectModel = new TemplateSelectModel(TemplateManager.templates[i], true);
            } else {
                templateSelectModel = new TemplateSelectModel(TemplateManager.templates[i], false);
            }
            categories.add(templateSelectModel);
        }
        binding.rvFTempSelete.setLayoutManager(new LinearLayoutManager(context));
        templateSeleteAdapter = new TemplateSelectAdapter(context, categories);
        binding.rvFTempSelete.setAdapter(templateSeleteAdapter);

        // The per-category lists must exist before initTempleStringList starts, because each
        // callback writes into templates.get(templateIndex).
        initTemplates();
        binding.rlvTemplate.setLayoutManager(new LinearLayoutManager(context));
        templateAdapter = new TemplateAdapter(context, template);
        binding.rlvTemplate.setAdapter(templateAdapter);
        // Turns on the delete button for each row, whose taps reach clickDelete.
        templateAdapter.setShowDelete(true);
        initTempleStringList();

    }

    private void initTemplates() {
        this.templates = new ArrayList<>();
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            this.templates.add(new ArrayList<TempTranModel>());
        }
    }

    /**
     * Must run after initData, since both adapters it attaches listeners to are created there.
     */
    protected void setLister() {
        binding.tvBlueListBack.setOnClickListener(this);
        binding.tvTemplateDetermine.setOnClickListener(this);
        binding.tvZipAll.setOnClickListener(this);
        binding.tvZipZip.setOnClickListener(this);

        templateSeleteAdapter.setOnClickItemLister(new TemplateSelectAdapter.OnClickItemLister() {
            @Override
            public void onClick(View view, int position) {
                // Clears the flag on the old category before index moves on, so only one category
                // stays flagged.
                categories.get(index).setIs_select(false);
                index = position;
                templateSeleteAdapter.notifyDataSetChanged();
                categories.get(index).setIs_select(true);

                // Copies the chosen category's stored list into the shown list; the stored list is
                // left as it is, so each switch shows it again.
                template.clear();
                template.addAll(templates.get(index));
                templateAdapter.notifyDataSetChanged();
            }
        });

        //模版列表点击事件
        templateAdapter.setItemOnClickLister(new TemplateAdapter.ItemOnClickLister() {

            @Override
            public void onClickSelect(int position, ImageView ivImgSelect) {
                // Row taps and select-icon taps both toggle the same template.
                selectLabel(template, position, ivImgSelect, templateAdapter);
            }

            @Override
            public void onClickDelete(int position, ImageView ivDelete) {
                clickDelete(position);
            }

            @Override
            public void onClick(int position, ImageView view) {
                selectLabel(template, position, view, templateAdapter);
            }
        });

    }

    /**
     * Also called after an import, so the selection is emptied before every category is reloaded.
     */
    protected void initTempleStringList() {
        selectedKeys.clear();
        for (int i = 0; i < TemplateManager.templates.length; i++) {
            // Copied to a final local so each anonymous callback knows which category slot its
            // result belongs to.
            final int templateIndex = i;
            // Each category's folder path is Configs.labelPath, the category name and a slash; the
            // keys list is passed along with it.
            templateManager.getTempleStringList(Configs.labelPath + TemplateManager.templates[i] + "/", new TemplateManager.CallBackGetTempleFile() {
                @Override
                public void callBack(List<TempTranModel> modelList) {
                    templeCallBack(modelList, templateIndex);
                }
            }, getKeys());
        }
    }


    private void templeCallBack(List<TempTranModel> modelList, int templateIndex) {
        // Replaces the stored list for that category even when it is not the one shown, so
        // switching to it later shows the loaded files.
        List<TempTranModel> models = templates.get(templateIndex);
        models.clear();
        models.addAll(modelList);

        // Only the shown category is pushed to the screen here, replacing what it showed, on the UI
        // thread because the callback may arrive on another thread.
        if (templateIndex == index) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    template.clear();
                    template.addAll(models);
                    templateAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Toggles one template and its key in selectedKeys; BigDataTransmission's keys change only while
     * TemplateActivity has a click callback set.
     */
    public void selectLabel(List<TempTranModel> temps, int position, ImageView imgCheck, TemplateAdapter templateAdapter) {
        // The template's state before the tap decides the branch: a selected one becomes
        // unselected, and an unselected one becomes selected.
        TempTranModel labelModel = temps.get(position);
        boolean isSelect = labelModel.isSelect();
        // Each tap hands the tapped model to BigDataTransmission, whichever way the toggle goes.
        BigDataTransmission.put(labelModel);
        String key = labelModel.getKey();

        if (isSelect) {
            labelModel.setSelect(false);
            imgCheck.setImageResource(R.mipmap.button_no_select);
            if (TemplateActivity.getOnItemClickCallback() != null) {
                BigDataTransmission.removeKey(key);
            }
            // The key goes in and out of selectedKeys on every toggle, whether or not a callback
            // is set.
            selectedKeys.remove(key);
        } else {
            labelModel.setSelect(true);
            imgCheck.setImageResource(R.mipmap.button_select);
            if (TemplateActivity.getOnItemClickCallback() != null) {
                BigDataTransmission.addKey(key);
            }
            selectedKeys.add(key);
        }
        templateAdapter.notifyDataSetChanged();
    }


    /**
     * The position is read only when the user confirms, and it indexes template and the list at
     * index alike.
     */
    protected void clickDelete(final int position) {
        new AlertDialog.Builder(context).setMessage(getString(R.string.delete_file_prompt)).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TempTranModel tempTranModel = template.get(position);
                // A template's key is used as its file path, so the file behind the row is removed
                // from storage.
                File file = new File(tempTranModel.getKey());
                file.delete();
                // A deleted template is no longer picked for the zip.
                selectedKeys.remove(tempTranModel.getKey());

                // If the deleted file was the label file kept in preferences (a full path), that
                // stored value is cleared so it does not point at a missing file.
                String saved = SharedPreferencesManager.getLabelNameFile(context);
                if (saved != null && file.equals(new File(saved))) {
                    SharedPreferencesManager.saveLabelNameFile(context, null);
                }
                // Removed from the shown list and from the stored list of the current category, so
                // switching categories does not bring the row back.
                template.remove(position);
                templates.get(index).remove(position);
                templateAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.prompt)).show();
    }

    @Override
    public void onClick(View v) {
        // The select-all case has no break, so it goes on into the zip case, and that one goes on
        // into the empty default.
        switch (v.getId()) {
            case R.id.tv_blue_list_back:
                finish();
                break;
            // Starts the import screen, whose answer comes back through onActivityResult.
            case R.id.tv_template_determine: //导入 模版
                ActivityUtils.startImportTempActivity(this);
                break;
            case R.id.tv_zip_all: //全选压缩
                // Selects every template shown, then goes on as the zip button does.
                for (TempTranModel model : template) {
                    // Templates that are already selected are skipped, so their keys are not added
                    // to selectedKeys a second time.
                    if (!model.isSelect()) {
                        model.setSelect(true);
                        selectedKeys.add(model.getKey());
                    }
                }
                templateAdapter.notifyDataSetChanged();
            case R.id.tv_zip_zip: //压缩
                //执行压缩
                getSelectList(binding.llSystem);
            default:
                break;
        }
    }

    /**
     * The check uses selectedKeys, so templates in every category count, not only the ones shown;
     * the BigDataTransmission count is only logged.
     */
    private void getSelectList(LinearLayout view) {

        Log.i(TAG, "getSelectList: " + BigDataTransmission.getKeys().size());
        Log.i(TAG, "getSelectList: " + selectedKeys.size());
        // For example, with one template selected and getNumber() at 1, 1 >= 1 opens the popup,
        // and with none selected the toast is shown.
        if (selectedKeys.size() >= getNumber()) {
            showZipPop(view);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_select_file_first));
        }
    }

    /**
     * 弹出输入框，输入压缩文件名称
     */
    private void showZipPop(View view) {
        // The popup manager comes from getInstance, so the callback set below takes the place of
        // the one set by the last zip.
        PopupWindowManager popupWindowManager = PopupWindowManager.getInstance(context);
        popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_TEXT);
        popupWindowManager.showPopupWindow(context.getString(R.string.prompt), context.getString(R.string.please_input_name), context.getString(R.string.name), view);
        popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String data) {
                Log.i(TAG, "callBack: data=" + data);
                // The text typed in the popup becomes both the folder and the file name of the
                // package.
                doZipHead(data);
            }
        });
    }


    /**
     * One progress dialog, created on first use and used again for each later zip.
     */
    private CustomProcessDialog mDialog = null;


    private void doZipHead(String name) {
        // For the name "labels" the package is written under Configs.zipPath plus "labels/", and
        // on success the file shared is that folder plus "labels.pkj".
        String zipPath = Configs.zipPath + name + "/";

        // An empty selection does nothing here, and no dialog is shown.
        if (selectedKeys.size() > 0) {
            showProgressDialog();
            JsonTemplateUtil.getZipHeadJson(selectedKeys, zipPath, new IzipStatus() {
                @Override
                public void iZipStatus(boolean status) {
                    Log.i(TAG, "exportTmplat: status+" + status);
                    if (status) {
                        // On success the dialog stays open until doShare has started the system
                        // share and then closes it; on failure it is closed at once.
                        doShare(zipPath + name + ".pkj");
                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * 分享模版
     *
     * @param zipPath zip路径
     */
    private void doShare(String zipPath) {
        //打开分享
        Uri shareUri = FileUtil.getFileUri(this, null, new File(zipPath));

        Share2.Builder builder = new Share2.Builder(this)
                .setContentType("*/*")
                .setShareFileUri(shareUri)
                .setTitle("Share zip");
        Share2 share2 = builder.build();
        share2.shareBySystem();

        // Closed once the share sheet has been started, not when sharing ends.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Any error while showing is only printed, so the zip still goes ahead without the dialog.
     */
    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new CustomProcessDialog();
        }
        try {
            mDialog.show(getFragmentManager(), null);
            // Added now, so the zip thread's dismiss cannot run while the dialog is still being added.
            getFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接收导入模版页面返回过来的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 101 with returned data whose "result" extra is not empty;
        // other results leave the lists as they are.
        if (requestCode == 101 && data != null) { //导入模板成功
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            Log.i(TAG, "onActivityResult: " + result);
            if (!TextUtils.isEmpty(result)) {
                initTempleStringList();
            }
        }
    }

}
