/*
 * Fragment base whose onCreateView ignores the inflater and container and returns whatever
 * initView builds. onViewCreated then calls initData, so subclasses load data only after their
 * views exist.
 */
package com.calviren.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view comes from initView; initData runs once that view has been created.
 */
public abstract class BaseFm extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View initView();

    /**
     * Empty by default; a subclass overrides it only when it has data to load.
     */
    protected void initData() {
    }
}
