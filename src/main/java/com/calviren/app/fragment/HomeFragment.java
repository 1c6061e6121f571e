/*
 * Inflates the home layout, keeps references to its image, text and layout views, and routes
 * clicks on either new-label image to one handler. initView builds the view tree and returns it.
 * initData logs and then calls setLister, whose body is empty, as is the body of clickNewLabel.
 */
package com.calviren.app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.base.BaseFm;

public class HomeFragment extends BaseFm implements View.OnClickListener{
    private static final String TAG = "HomeFragmentCalviren";
    private View root;

    private ImageView iv_main_new_label;
    private ImageView iv_main_print_label;
    private ImageView iv_main_label_mode;
    private TextView tv_main_label_name;
    private TextView tv_main_bluetooth;
    private ImageView iv_main_new_label_mid;
    private ImageView iv_main_fast_print_label;
    private LinearLayout ill_main_setting;
    private TextView tv_home_ble;

    @Override
    protected View initView() {
        View inflate = View.inflate(getActivity(), R.layout.fragment_home, null);

        // Every other view is looked up under the element with id root rather than under the
        // inflated view, so each of those ids must sit inside that element.
        root = inflate.findViewById(R.id.root);
        iv_main_new_label = root.findViewById(R.id.iv_main_new_label);
        iv_main_print_label = root.findViewById(R.id.iv_main_print_label);
        iv_main_label_mode = root.findViewById(R.id.iv_main_label_mode);
        tv_main_label_name = root.findViewById(R.id.tv_main_label_name);
        tv_main_bluetooth = root.findViewById(R.id.tv_main_bluetooth);
        iv_main_new_label_mid = root.findViewById(R.id.iv_main_new_label_mid);
        iv_main_fast_print_label = root.findViewById(R.id.iv_main_fast_print_label);
        ill_main_setting = root.findViewById(R.id.ill_main_setting);
        tv_home_ble = root.findViewById(R.id.tv_home_ble);

        // The whole inflated layout is returned, not the root child.
        return inflate;
    }

    @Override
    protected void initData() {
        super.initData();
        Log.e(TAG, "CommonFrameFragment数据被初始化了...");
        setLister();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    private void setLister() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onClick(View v) {
        // Both new-label ids fall through to the same call, and there is no break because it is
        // the last case; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_main_new_label:
            case R.id.iv_main_new_label_mid:
                clickNewLabel();
        }
    }

    private void clickNewLabel() {

    }
}
