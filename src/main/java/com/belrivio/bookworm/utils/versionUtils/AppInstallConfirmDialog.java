/*
 * Shows an update prompt that cannot be cancelled, with release notes and the new version, and
 * forwards a tap on the update button to a caller-supplied listener. Content and version must be
 * set before the dialog is first shown, because findView copies them into the views during
 * onCreate.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivio.bookworm.R;

public class AppInstallConfirmDialog extends AlertDialog implements View.OnClickListener {

    private TextView mUpdate;
    private ImageView mClose;
    private TextView mUpdateContent;
    private View.OnClickListener listener;
    private String content;
    private String version;
    private TextView mVersion;

    /**
     * A null content is stored as an empty string, so the text view never receives null.
     */
    public AppInstallConfirmDialog(Context context, String content) {
        this(context, R.style.MyDialog);
        this.content = content;
        if (content == null) {
            this.content = "";
        }
    }

    public AppInstallConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_appinstall_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        findView();
    }

    private void findView() {
        mUpdate = findViewById(R.id.tv_update);
        mUpdateContent = findViewById(R.id.tv_content_value);
        mVersion = findViewById(R.id.tv_version);
        mClose = findViewById(R.id.iv_close);
        mUpdate.setOnClickListener(this);
        mClose.setOnClickListener(this);

        mUpdateContent.setText(content);
        // Without setVersion the line stays blank; otherwise it shows the prefix followed by the
        // version.
        mVersion.setText(version == null ? "" : "新版本：" + version);
    }


    @Override
    public void onClick(View v) {
        // The update button runs the listener and then dismisses; the close icon only dismisses
        // and never calls the listener.
        switch (v.getId()) {
            case R.id.tv_update:
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
