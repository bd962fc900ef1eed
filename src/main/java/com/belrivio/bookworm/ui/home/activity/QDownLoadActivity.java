/*
 * Screen with a fixed layout and a toolbar that shows a back icon and the app_download title. It
 * has no presenter, loads no data and configures no views. startActivity opens it from any
 * Context.
 */
package com.belrivio.bookworm.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.component.AppComponent;

public class QDownLoadActivity extends BaseActivity{
    /**
     * The Intent carries no extras, because the screen needs no input from its caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QDownLoadActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(R.string.app_download);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }

}
