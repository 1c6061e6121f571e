/*
 * Imports label templates from a zip package. The user picks a ".pkj" file through
 * FileListActivity, which returns it with result code 2, and the update button unzips it into
 * Configs.zipPath. The unzipped file whose name contains "index" holds a JSON array of objects.
 * Each key/value pair becomes an IndexBean whose key names a target folder and whose value is
 * matched against unzipped file names. showMutilAlertDialog groups the beans by key in a
 * multi-choice dialog, whose two action buttons run doCopy or doAdd to copy matching files under
 * Configs.labelPath, delete every unzipped file and finish with RESULT_OK.
 */
package com.calviren.app.ziptemp;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calviren.app.R;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.ActivityFirmwareUpdateBinding;
import com.calviren.app.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签模板导入
 */
public class ImportTempActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Empty until a file is picked; doUnzip does nothing while it stays empty.
     */
    private String path = "";
    private ActivityFirmwareUpdateBinding binding;
    public static String TAG = "CalvirenImportTempActivity";
    /**
     * Set by doUnzip and read later by doCopy and doAdd, so the dialog buttons act on the files of
     * the most recent unzip.
     */
    File[] unzippedFiles;
    /**
     * Flat list of every key/value pair from the index JSON, cleared on each unzip before
     * refilling; showMutilAlertDialog groups it by key.
     */
    List<IndexBean> listItem = new ArrayList<>();
    private CustomProcessDialog mProgressDialog = null;
    /**
     * Kept so that the cancel button and setImortResult can dismiss the dialog built in
     * showMutilAlertDialog.
     */
    private AlertDialog importDialog;

    @Override
    public View initBinding() {
        binding = ActivityFirmwareUpdateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // 模板文件路径
        binding.tvFilepath.setText(path);
        binding.tvProgress.setVisibility(View.INVISIBLE);

        addListener();
    }

    private void addListener() {
        binding.firmwareBack.setOnClickListener(this);
        binding.btnBrowse.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_browse:
                openFileBrowseWindow();
                break;
            case R.id.btn_update:
                doUnzip();
                break;
            case R.id.firmware_back:
                finish();
                break;
            // Reset behaves like back here: both finish without setting a result.
            case R.id.btn_reset:
                finish();
                break;
        }
    }

    /**
     * 打开文件浏览窗口
     */
    private void openFileBrowseWindow() {
        Intent intent = new Intent(this, FileListActivity.class);
        intent.putExtra("type", "app");
        // Request code 2 is not checked on return; onActivityResult keys on result code 2, which
        // FileListActivity.back sets.
        startActivityForResult(intent, 2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 2) {
            // A null intent or a missing path extra leaves the previous path in place.
            if (data == null || data.getStringExtra("path") == null) {
                return;
            }
            path = data.getStringExtra("path");
            Log.i(TAG, "onActivityResult: " + path);
            binding.tvFilepath.setText(path);
        }
    }


    /**
     * 解压
     */
    private void doUnzip() {
        if (!TextUtils.isEmpty(path)) {
            showProgressDialog();
            // Only the last path segment is derived, and it is used only for the log line below.
            String[] split = path.split("/");
            String parent = split[split.length - 1];
            Log.i(TAG, "doUnzip: split[split.length - 1]=" + parent);

            try {
                // Runs on the calling thread, the UI thread for a click, so the progress dialog is
                // dismissed right after it returns.
                unzippedFiles = CompressUtils.unzip(path, Configs.zipPath, null);
                dimissProgressDialog();
                if (unzippedFiles.length > 0) {
                    JSONArray jsonArray = readIndexJson(unzippedFiles);
                    Log.i(TAG, "doUnzip: " + jsonArray);

                    if (null != jsonArray) {
                        Log.i(TAG, "doUnzip: " + jsonArray.length());
                        listItem.clear();
                        // Example: [{"A":"x"},{"A":"y","B":"z"}] yields the beans (A,x), (A,y) and
                        // (B,z). The dialog then shows "A:(2)" and "B:(1)" under a title ending in
                        // 3.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An element that is not an object makes this cast throw; the catch
                            // below handles it and no import dialog is shown.
                            JSONObject objectName = (JSONObject) jsonArray.get(i);
                            Iterator<String> iterator = objectName.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = objectName.optString(key);
                                IndexBean indexBean = new IndexBean();
                                indexBean.setFileKey(key);
                                indexBean.setFileName(value);
                                listItem.add(indexBean);
                            }
                        }
                        showMutilAlertDialog(binding.firmwareBack);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                dimissProgressDialog();
            }

        }
    }

    private JSONArray readIndexJson(File[] files) {
        // Scans in array order and returns the first "index"-named file that parses. A file that
        // fails to parse is skipped and the search goes on; null means none parsed.
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains("index")) {
                try {
                    String json = getJson(files[i].getAbsolutePath());
                    return new JSONArray(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog() {
        // Reuses one dialog instance; a failing show is only printed, so the caller goes on.
        if (mProgressDialog == null)
            mProgressDialog = new CustomProcessDialog();
        try {
            mProgressDialog.show(getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dimissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 把解压后的index文件读成json
     *
     * @param fileName
     * @return
     */
    public static String getJson(String fileName) {
        // Lines are joined without line breaks, which JSON allows between tokens.
        // try-with-resources closes both streams. On an IOException the text read so far is
        // returned, possibly empty, and new JSONArray then throws inside readIndexJson, where it
        // is caught.
        StringBuilder stringBuilder = new StringBuilder();
        File jsonFile = new File(fileName);
        try (FileInputStream fis = new FileInputStream(jsonFile);
             BufferedReader bf = new BufferedReader(new InputStreamReader(fis))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


    public void showMutilAlertDialog(View view) {/*里边的字符串在values目录下strings.xml中定义*/
        int size = listItem.size();
        Log.i(TAG, "showMutilAlertDialog: " + size);
        // 列表数据为2个，一个是选项的文本内容，一个是boolean类型的值表示是否选中
        Map<String, List<IndexBean>> checkedGroups = new HashMap<>();

        // Groups the beans by key: a key seen twice collects both beans in one list, so the dialog
        // shows one row per distinct key.
        for (IndexBean indexBean : listItem) {       //对数据进行分类（统一ID的数值）
            List<IndexBean> indexBeans = checkedGroups.get(indexBean.getFileKey());
            if (indexBeans == null) {
                List<IndexBean> group = new ArrayList<>();
                group.add(indexBean);
                checkedGroups.put(indexBean.getFileKey(), group);
            } else {
                indexBeans.add(indexBean);
            }
        }
        // 保留完整分组，取消后再次选中时可恢复
        final Map<String, List<IndexBean>> allGroups = new HashMap<>(checkedGroups);

        // Row order follows HashMap iteration, not the order in the JSON. items and checkArray
        // share the index i, and the click handler maps which back through items.
        final String[] items = new String[checkedGroups.size()];
        final boolean[] checkArray = new boolean[checkedGroups.size()];                       // 选中状态值，对应list数据
        int i = 0;
        for (String key : checkedGroups.keySet()) {
            List<IndexBean> indexBeans = checkedGroups.get(key);
            items[i] = indexBeans.get(0).getFileKey() + ":(" + indexBeans.size() + ")";
            // All groups start checked, which matches checkedGroups holding every group at first.
            checkArray[i] = true;
            i++;
        }
        AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(this);
        multiChoiceDialog.setTitle(getString(R.string.str_import_temp_numbel) + size);   // 标题
        multiChoiceDialog.setMultiChoiceItems(items, checkArray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        String item = items[which];
                        Log.i(TAG, "onClick: " + item);
                        // The key is taken back from the text before the last ":(", so a key that
                        // itself holds ':' is found in allGroups too.
                        String groupKey =item.substring(0, item.lastIndexOf(":("));
                        List<IndexBean> indexBeans = allGroups.get(groupKey);

                        if (isChecked) {// 当选择某一个列表项时
                            Log.i(TAG, "onClick: \u9009\u62e9" + items[which]);
                            // Rechecking puts back the same list taken from allGroups, so the
                            // group regains all its beans.
                            checkedGroups.put(groupKey, indexBeans);
                        } else {// 当取消选择某一个列表项时
                            Log.i(TAG, "onClick:\u53d6\u6d88\u9009\u62e9" + items[which]);
                            checkedGroups.remove(groupKey);
                        }
                    }
                })
                .setPositiveButton(getString(R.string.str_btn_cover), new DialogInterface.OnClickListener() {// 覆盖按钮
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        // Flattens whatever groups remain checked into one list. With none checked
                        // the list is empty, so doCopy copies nothing yet still deletes every
                        // unzipped file and reports completion.
                        ArrayList<IndexBean> indexBeans = new ArrayList<>();
                        for (String key : checkedGroups.keySet()) {
                            List<IndexBean> indexBeanList = checkedGroups.get(key);
                            for (int i = 0; i < indexBeanList.size(); i++) {
                                indexBeans.add(indexBeanList.get(i));
                            }
                        }

                        doCopy(indexBeans);
                    }
                })
                .setNeutralButton(getString(R.string.str_btn_cancel), new DialogInterface.OnClickListener() {// 设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; no files are copied or deleted here.
                        importDialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.str_btn_add), new DialogInterface.OnClickListener() {// 添加按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        // Same flattening as the cover button, but the result feeds doAdd, which
                        // writes renamed copies.
                        ArrayList<IndexBean> indexBeans = new ArrayList<>();
                        for (String key : checkedGroups.keySet()) {
                            List<IndexBean> indexBeanList = checkedGroups.get(key);
                            for (int i = 0; i < indexBeanList.size(); i++) {
                                indexBeans.add(indexBeanList.get(i));
                            }
                        }

                        doAdd(indexBeans);
                    }
                });
        importDialog = multiChoiceDialog.create();
        importDialog.show();
    }

    private void doAdd(ArrayList<IndexBean> indexBeans) {
        Log.i(TAG, "doAdd: " + indexBeans.size());
        // Each unzipped file is checked against every selected bean, so a file whose name contains
        // several bean values is copied once per match.
        for (int i = 0; i < unzippedFiles.length; i++) {
            File file = unzippedFiles[i];

            for (int j = 0; j < indexBeans.size(); j++) {
                // A substring test: the bean value "tmpA" matches "tmpA.xml" and also "tmpAB.xml".
                if (file.getName().contains(indexBeans.get(j).fileName)) {
                    Log.i(TAG, "doAdd: " + file.getName());
                    // Example: key "K" and value "tmpA" give the target labelPath + "K/tmpA1". The
                    // new name comes from the bean value, not the file name, so it keeps an
                    // extension only if the value includes one.
                    String fileNewName = indexBeans.get(j).getFileName() + "1";
                    Log.i(TAG, "doAdd: " + Configs.labelPath + indexBeans.get(j).getFileKey());
                    String target = Configs.labelPath + indexBeans.get(j).getFileKey() + "/" + fileNewName;
                    // A key or value that leads out of labelPath, such as "../x", fails the check;
                    // that copy is skipped and the rest continue.
                    if (!isUnderLabelPath(target)) {
                        Log.w(TAG, "doAdd: skip " + target);
                        continue;
                    }
                    ZFileUtil.copyFile(file.getAbsolutePath(), target);
                }
            }
            // Deleted after its matches whether or not any copy was made, so after this loop
            // unzippedFiles refers to removed files.
            ZFileUtil.delFile(file.getAbsolutePath());
        }
        setImortResult();
        if (null != importDialog) {
            importDialog.dismiss();
        }
    }

    private static boolean isUnderLabelPath(String target) {
        try {
            // Both paths are canonicalized, so ".." segments and symbolic links are resolved
            // before comparing. The trailing separator keeps a sibling such as "/sd/labelsX/f"
            // from passing a base of "/sd/labels".
            String base = new File(Configs.labelPath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(target).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            // When a path cannot be canonicalized, the target counts as outside and the copy is
            // skipped.
            return false;
        }
    }

    private void setImortResult() {
        dimissProgressDialog();
        // importDialog is not null here, because both callers run from that dialog's buttons.
        importDialog.dismiss();
        ToastUtil.showShortToast(getString(R.string.str_import_is_complete));
        Intent data = new Intent();
        data.putExtra("result", "importTemp");
        // RESULT_OK with result "importTemp" tells the caller the import ran. The toast reports
        // completion even when some copies were skipped.
        setResult(RESULT_OK, data);
        finish();

    }

    private void doCopy(ArrayList<IndexBean> indexBeans) {
        Log.i(TAG, "doCopy: " + indexBeans.size());
        for (int i = 0; i < unzippedFiles.length; i++) {
            File file = unzippedFiles[i];

            for (int j = 0; j < indexBeans.size(); j++) {
                if (file.getName().contains(indexBeans.get(j).fileName)) {
                    Log.i(TAG, "doCopy: " + file.getName());
                    Log.i(TAG, "doCopy: " + Configs.labelPath + indexBeans.get(j).getFileKey());
                    // Keeps the unzipped file's own name, unlike doAdd, which appends "1" to the
                    // bean value. Example: key "K" and file "tmpA.xml" give labelPath +
                    // "K/tmpA.xml".
                    String target = Configs.labelPath + indexBeans.get(j).getFileKey() + "/" + file.getName();
                    if (!isUnderLabelPath(target)) {
                        Log.w(TAG, "doCopy: skip " + target);
                        continue;
                    }
                    ZFileUtil.copyFile(file.getAbsolutePath(), target);
                }
            }
            ZFileUtil.delFile(file.getAbsolutePath());
        }
        setImortResult();
        if (null != importDialog) {
            importDialog.dismiss();
        }
    }

}
