/*
 * Base for property panels bound to a BaseControl. It keeps the attached Context, and its
 * onCreateView drives a fixed sequence of hooks that subclasses override, then returns the view
 * they built.
 */
package com.calviren.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calviren.app.control.BaseControl;

/**
 * Property panel base: onCreateView() must set view, then the hooks run in the order initView,
 * initBaseData, initData, initBaseDataAfterInitData, setLister, and view is shown.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View view;
    protected BaseControl baseControl;

    /**
     * Nothing here sets it, so it stays null unless the owner calls this; any hook that reads
     * baseControl needs it set before the view is created.
     */
    public void setBaseControl(BaseControl baseControl) {
        this.baseControl = baseControl;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the hooks, which run later from onCreateView, have a context before any view
        // exists.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onCreateView();
        initView();
        initBaseData();
        initData();
        initBaseDataAfterInitData();
        setLister();
        return view;
    }

    protected abstract void onCreateView();

    protected void initView() {
    }

    protected void initBaseData() {
    }

    protected void initData() {
    }

    protected void initBaseDataAfterInitData() {
    }

    protected void setLister() {
    }
}
