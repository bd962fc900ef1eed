/*
 * The views exist only after onCreate runs on first show, so the setters just store values until
 * then. bindTexts copies the stored values onto the views and returns early before they exist,
 * which lets callers set texts before or after show. A tap on the yes button calls the listener if
 * one is set and otherwise dismisses; no always dismisses.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrivio.bookworm.R;

/**
 * 带标题、内容和 确定 / 取消 两个按钮的简单对话框
 */
public class MyDialogView extends Dialog {

    /** 确定按钮的回调 */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    private TextView mTitleView;
    private TextView mMessageView;
    private TextView mYesView;
    private TextView mNoView;

    private String mTitle;
    private String mMessage;
    private String mYesLabel = "确定";
    private String mNoLabel = "取消";
    private boolean mBackPress = true;
    private onYesOnclickListener mYesListener;

    public MyDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; it drops the window's own title bar so only the
        // layout's title view shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_view);
        mTitleView = findViewById(R.id.my_dialog_title);
        mMessageView = findViewById(R.id.my_dialog_message);
        mYesView = findViewById(R.id.my_dialog_yes);
        mNoView = findViewById(R.id.my_dialog_no);
        mYesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open after the tap unless the listener
                // dismisses it itself.
                if (mYesListener != null) {
                    mYesListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
        mNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Applies any texts set before the views existed.
        bindTexts();
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments only; a CharSequence argument
     * goes to Dialog's version and sets the window title instead, which FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        mTitle = title;
        bindTexts();
    }

    public void setMessage(String message) {
        mMessage = message;
        bindTexts();
    }

    /**
     * 返回键是否关闭对话框
     */
    public void setBackPress(boolean backPress) {
        mBackPress = backPress;
    }

    /**
     * 设置确定按钮的文字和回调；label 为 null 时保留默认文字
     */
    public void setYesOnclickListener(String label, onYesOnclickListener listener) {
        if (label != null) {
            mYesLabel = label;
        }
        mYesListener = listener;
        bindTexts();
    }

    @Override
    public void onBackPressed() {
        if (mBackPress) {
            super.onBackPressed();
        }
    }

    private void bindTexts() {
        // Null until onCreate has looked the views up; the values stored so far are applied by the
        // call at the end of onCreate.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle == null ? "" : mTitle);
        // A null or empty title collapses the title view to GONE, so a message-only dialog leaves
        // no gap for it.
        mTitleView.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        mMessageView.setText(mMessage == null ? "" : mMessage);
        mYesView.setText(mYesLabel);
        mNoView.setText(mNoLabel);
    }
}
