/*
 * onCreate calls setRootView, initView and initData in that order, so each subclass builds its
 * views on a root view already set and loads data after that.
 */
package com.fenlanor.openui.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        initView();
        initData();
    }

    public abstract void setRootView();

    public abstract void initView();

    public abstract void initData();
}
