/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds views, injects from the
 * application component, wires the toolbar when the layout has one, and then runs initDatas and
 * configViews. The class also owns one lazily created loading dialog, which fragments reach
 * through their host and which onDestroy dismisses.
 */
package com.belrivio.bookworm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Screen base: sets the layout, binds the views, injects, sets up the toolbar, then calls
 * initDatas and configViews in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mCommonToolbar;
    protected Context mContext;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        mContext = this;
        ButterKnife.bind(this);
        // Injection runs before initDatas, so subclasses can use injected fields there.
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        mCommonToolbar = findViewById(R.id.common_toolbar);
        if (mCommonToolbar != null) {
            // initToolBar runs only if the layout contains R.id.common_toolbar, and it runs before
            // the toolbar becomes the action bar.
            initToolBar();
            setSupportActionBar(mCommonToolbar);
        }
        initDatas();
        configViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon goes back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A dialog still showing when the activity is destroyed would leak its window.
        dismissDialog();
    }

    public abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    /**
     * Shows the loading dialog, once.
     */
    public void showDialog() {
        // The dialog is built once and reused by later calls, and the user can cancel it.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
