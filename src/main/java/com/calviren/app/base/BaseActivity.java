package com.calviren.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens supply their view from a binding in initBinding; initView then wires it up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding must create the binding. initView runs after it and uses the binding, so
        // this order cannot be swapped.
        setContentView(initBinding());
        initView();
    }

    public abstract View initBinding();

    public abstract void initView();
}
