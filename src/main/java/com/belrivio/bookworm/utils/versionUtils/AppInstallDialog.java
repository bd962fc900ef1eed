/*
 * Progress dialog for the update download: AppInnerDownLoder sets its maximum, size text and
 * progress from a worker thread, and setProgress forwards each value through a Handler so the bar
 * and percentage change on the thread that created the dialog. Its download button hands progress
 * over to the notification and asks the user to enable notifications if they are off.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.utils.AppUtils;

public class AppInstallDialog extends AlertDialog implements View.OnClickListener {

    private TextView mServiceDownload;
    private TextView mPercent;
    private TextView mMax;
    private ProgressBar mProgressBar;
    private TextView mVersion;
    private String version;
    private int max;
    private String numberFormat;

    /**
     * The progress value travels as the message's what field; e.g. 262144 against a max of 1048576
     * shows 25%.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.what;
            mProgressBar.setProgress(progress);
            // While max is still 0, before setMax runs, the percent text is left unchanged instead
            // of dividing by zero.
            if (max != 0) {
                mPercent.setText((int) (progress * 1.0f / max * 100f) + "%");
            }
            mMax.setText(numberFormat == null ? "" : numberFormat);
        }
    };

    public AppInstallDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppInstallDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_appinstall);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        findView();
    }

    private void findView() {
        mServiceDownload = findViewById(R.id.tv_download);
        mPercent = findViewById(R.id.tv_percent);
        mMax = findViewById(R.id.tv_max);
        mVersion = findViewById(R.id.tv_version);
        mProgressBar = findViewById(R.id.pb_downloading);
        mServiceDownload.setOnClickListener(this);

        // The version must be set before show, since this runs once in onCreate; unlike the
        // confirm dialog, the prefix here ends in a V.
        mVersion.setText(version == null ? "" : "新版本：V" + version);
    }

    public void setProgress(int progress) {
        if (handler != null) {
            handler.sendEmptyMessage(progress);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
               // Switching first means the next throttled update goes to the notification rather
               // than this closed dialog.
               AppInnerDownLoder.getInstance().setServiceDownload(true);
               dismiss();
                /* 检测是否开启通知权限 */
                if (!PermissionUtils.isGetNotifyPermission(getContext())) {
                    // Asked only when notifications are off, because after this dialog closes the
                    // notification is the only place progress appears.
                    requestNotifyPermission("是否开启通知权限");
                }
                break;
        }
    }

    /**
     * Opens a prompt that back press or an outside touch can close; its confirm button calls
     * PermissionUtils.requestNotifyPermission and then closes it.
     */
    private void requestNotifyPermission(String message) {
        final MyDialogView mRequestNotifyPermissionDialog = new MyDialogView(getContext());
        mRequestNotifyPermissionDialog.setTitle("更新进度通知");
        mRequestNotifyPermissionDialog.setMessage(message);
        mRequestNotifyPermissionDialog.setCanceledOnTouchOutside(true);
        mRequestNotifyPermissionDialog.setBackPress(true);
        mRequestNotifyPermissionDialog.setYesOnclickListener(AppUtils.getResource().getString(R.string.confirm), new MyDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                PermissionUtils.requestNotifyPermission(getContext());
                mRequestNotifyPermissionDialog.dismiss();
            }
        });
        mRequestNotifyPermissionDialog.show();
    }

    /**
     * Touches the progress bar directly, so onCreate must already have run, meaning the dialog has
     * been shown.
     */
    public void setMax(int max) {
        this.max = max;
        mProgressBar.setMax(max);
    }

    /**
     * Only stored; the text appears with the next progress message.
     */
    public void setProgressNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }


    /**
     * Gives an empty string rather than null when no version was set.
     */
    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
