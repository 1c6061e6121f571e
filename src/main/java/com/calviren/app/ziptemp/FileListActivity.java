/*
 * Lets the user pick one file path from a list built by scanning storage for the suffix chosen by
 * the "type" extra: ".pkj" for "app" and ".ttf" for "font". The path goes back to the caller.
 * onCreate asks for storage permissions, finds the views and starts Scanfile. Scanfile scans on a
 * background thread and posts to actHandler: message 1 rebuilds the adapters and closes the
 * progress dialog, and message -1 shows a toast. Typing in the keyword box swaps the list between
 * the full adapter and a filtered one. Tapping a row finishes with result code 2, carrying the
 * path and the type.
 */
package com.calviren.app.ziptemp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示文件目录
 *
 */
public class FileListActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so the scanned list outlives this activity; a second visit with type "app" reuses it
     * unless refresh is pressed. Each scan's result is reversed once.
     */
    private static List<String> filePathList = new ArrayList<>();

    /**
     * Holds the rows of the keyword filter. It is refilled in place rather than replaced, so
     * searchAdapter, built on this object in rereshfilelist, keeps showing its current contents.
     */
    private List<String> searchList = new ArrayList<>();
    private ArrayAdapter<String> adapter = null;
    private ArrayAdapter<String> searchAdapter = null;
    private LinearLayout filelist_back;
    private ListView lv_files;
    private TextView tv_title;
    private EditText et_keywords;
    private Button btn_refresh;
    private static final int REQUEST_STORAGE = 0;
    /**
     * Read from the launching intent in initView before the first scan starts. A value other than
     * "app" or "font" scans nothing and leaves whatever filePathList already holds.
     */
    private String type = "";
    private CustomProcessDialog mDialog = null;
    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to the
     * main thread. The scan thread posts here so that the adapter and toast work runs on the UI
     * thread.
     */
    private Handler actHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 means the scan ended and the list should be shown; -1 carries the not-found
            // text in obj. A scan that finds nothing sends -1 and then 1, so the toast and the
            // empty list both appear.
            switch (msg.what) {
                case 1:
                    rereshfilelist();
                    break;
                case -1:
                    ToastUtil.showShortToast((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 查看权限
     */
    private String STORAGE_PERMISSIONS[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * 申请所有权限
     */
    private void CheckAllPermission() {
        // Cleared first so that a repeat call asks only for the permissions that are still
        // missing.
        deniedPermissions.clear();

        // Below API 23 these permissions are granted at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < STORAGE_PERMISSIONS.length; i++) {
                if (checkSelfPermission(STORAGE_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(STORAGE_PERMISSIONS[i]);
                }
            }
            if (deniedPermissions.size() == 0) {
                return;
            } else {
                // The result comes back asynchronously, so the scan started just after in onCreate
                // may run before the user answers; onRequestPermissionsResult scans again.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer to the storage request, granted or not, triggers a forced rescan; the grant
        // results are not inspected.
        if (requestCode == REQUEST_STORAGE) {
            Scanfile(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        // Order matters: initView reads the type and starts the first scan, and addListener needs
        // the views that initView found.
        CheckAllPermission();
        initView();
        addListener();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        filelist_back = findViewById(R.id.filelist_back);
        lv_files = findViewById(R.id.lv_files);
        tv_title = findViewById(R.id.tv_title);
        et_keywords = findViewById(R.id.et_keywords);
        btn_refresh = findViewById(R.id.btn_refresh);

        // 获取传入的查找文件类型数据
        type = getIntent().getStringExtra("type");

        searchList = new ArrayList<>();
        // Passing false lets an "app" visit reuse the static list from an earlier visit instead of
        // scanning again.
        Scanfile(false);
    }

    private void rereshfilelist() {
        // 创建适配器
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filePathList);
        searchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, searchList);
        // 设置适配器
        lv_files.setAdapter(adapter);
        // mDialog is not null here, because message 1 is sent only from the thread that Scanfile
        // starts after calling showProgressDialog, which creates the dialog.
        mDialog.dismiss();
    }

    /**
     * 扫描全部文件
     */
    private void Scanfile(final boolean isRefesh) {
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // type is read on the worker thread; initView sets it before this thread starts.
                if ("app".equals(type)) {
                    // The scan returns the list object owned by the FileUtils singleton, so a
                    // rescan clears and refills that same object before it is assigned here.
                    if (filePathList.size() == 0 || isRefesh) {
                        filePathList = FileUtils.getInstance().getSDCardSpecialFiles(".pkj");
                        // 反转文件路径列表顺序
                        Collections.reverse(filePathList);
                    }
                    if (filePathList.size() == 0)
                        actHandler.sendMessage(actHandler.obtainMessage(-1, getString(R.string.none_file_found)));

                } else if ("font".equals(type)) {
                    // Font lists are rescanned on every call with no reuse, then reversed like the
                    // app list.
                    filePathList = FileUtils.getInstance().getSDCardSpecialFiles(".ttf");
                    Collections.reverse(filePathList);
                    if (filePathList.size() == 0)
                        actHandler.sendMessage(actHandler.obtainMessage(-1, getString(R.string.none_file_found)));
                }
                // Sent after every branch, including an unknown type, so the dialog shown by
                // Scanfile gets closed.
                actHandler.sendMessage(actHandler.obtainMessage(1, "ok"));
            }
        }).start();
    }

    /**
     * 对控件进行监听
     */
    private void addListener() {
        filelist_back.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);

        // 向listview加入点击事件
        lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from whichever adapter is set, so a position in the filtered list
                // maps to the filtered path, not to filePathList.
                ArrayAdapter strAdapter = (ArrayAdapter) parent.getAdapter();
                String filePath = (String) strAdapter.getItem(position);
                back(filePath);
            }
        });

        // 向editText控件中加入监听事件
        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text restores the full adapter built from the last scan.
                if (TextUtils.isEmpty(text))
                // 展示全部
                {
                    lv_files.setAdapter(adapter);
                } else
                // 关键字筛选之后的数据
                {
                    List<String> list = new ArrayList<>();
                    // Case-sensitive substring match on the full path: "abc" matches "/x/abc.pkj"
                    // but not "/x/ABC.pkj", and "x" matches every file under "/x/".
                    for (int i = 0; i < filePathList.size(); i++) {
                        String filePath = filePathList.get(i);
                        if (filePath.contains(text))
                            list.add(filePath);
                    }
                    // Refilled in place so that searchAdapter, built on this list, shows the new
                    // rows when it is set again below.
                    searchList.clear();
                    searchList.addAll(list);
                    lv_files.setAdapter(searchAdapter);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出
            case R.id.filelist_back:
                this.finish();
                break;
            case R.id.btn_refresh:
                // Forces a fresh scan even for the "app" type, whose cached list would otherwise
                // be reused.
                Scanfile(true);
                break;

        }
    }

    //返回文件路径
    private void back(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        // Result code 2 is what ImportTempActivity checks in onActivityResult. The type is echoed
        // back so the caller can tell which kind of file was picked.
        setResult(2, intent);
        finish();
    }

    private void showProgressDialog() {
        // One dialog instance is reused across scans. Any exception from show is only printed, so
        // the scan thread still starts.
        if (mDialog == null)
            mDialog = new CustomProcessDialog();
        try {
            mDialog.show(getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
