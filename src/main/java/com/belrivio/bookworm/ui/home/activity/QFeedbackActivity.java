/*
 * Feedback form: the user types a message and a contact, and the activity sends both through
 * QBookFeedBackPersenter. setupActivityComponent injects the presenter through
 * DaggerQBookFeedBackCompoent, configViews attaches this activity as its view, and onFeedBack
 * validates the message, shows a dialog and passes a parameter map to getQBookFeedBack. The
 * presenter answers through showFeedBack, which toasts and closes the screen, or through
 * showError, which only dismisses the dialog so the user can try again. onDestroy detaches the
 * view.
 */
package com.belrivio.bookworm.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookFeedBackCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookFeedBackContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookFeedBackPersenter;
import com.belrivio.bookworm.utils.DeviceUtils;
import com.belrivio.bookworm.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class QFeedbackActivity extends BaseActivity implements QBookFeedBackContract.View {
    @Bind(R.id.edit)
    EditText mEdit;
    @Bind(R.id.etPhone)
    EditText mEtPhone;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QFeedbackActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("反馈建议");
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
    }

    @Override
    public void initDatas() {

    }

    @Inject
    QBookFeedBackPersenter qBookFeedBackPersenter;
    @OnClick(R.id.bt_confirm)
    public void onFeedBack(){
        // A trimmed message under 10 characters is rejected with a toast and no request. For
        // example, "  too short " trims to 9 characters and stops here. The contact field is not
        // checked at all.
        if (mEdit.getText().toString().trim().length() < 10) {
            ToastUtils.showToast(R.string.feed_back_hint_size);
            return;
        }
        // The dialog opens only after validation passes, so a rejected submission never leaves a
        // dialog on screen.
        showDialog();
        Map<String, Object> map=new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        // Contact and content are trimmed the same way the validation trims them.
        map.put("contact", mEtPhone.getText().toString().trim());
        map.put("content", mEdit.getText().toString().trim());
        map.put("mac", DeviceUtils.getMacAddress(this));
        qBookFeedBackPersenter.getQBookFeedBack(map);
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // qBookFeedBackPersenter stays null until this injection runs, and configViews and
        // onFeedBack both use it.
        DaggerQBookFeedBackCompoent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void configViews() {
        qBookFeedBackPersenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in configViews.
        qBookFeedBackPersenter.detachView();
    }

    @Override
    public void showError() {
        dismissDialog();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showFeedBack() {
        ToastUtils.showToast(R.string.feed_back_hint_received);
        finish();
    }
}
