package com.zalroria.dictionary.base;

import android.app.Activity;
import android.os.Bundle;

import com.zalroria.dictionary.DictionaryApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: binds the @BindView fields when the content is set and registers the
 * screen with the application's manager while it lives.
 */
public class BaseActivity extends Activity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DictionaryApplication.getApplication().addActivity_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        FinishActivityManager.getManager().removeActivity(this);
        super.onDestroy();
    }
}
