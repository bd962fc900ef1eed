/*
 * Sends text, and optionally an image, to the friend or timeline share screen of one fixed chat
 * app. Both public methods funnel into share. It checks that the app is installed and builds an
 * explicit ACTION_SEND intent. When a bitmap is given, saveBitmap writes it to the cache directory
 * and it is attached as a FileProvider content URI. A missing app or a failed start ends in a
 * logged error and a toast.
 */
package com.belrivio.bookworm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把文字和图片交给聊天应用的分享界面（好友 / 朋友圈）
 */
public class AndroidShare {

    /** 分享类型：带图片 */
    public static final int DRAWABLE = 1;

    private static final String CHAT_PACKAGE = "com.tencent.mm";
    private static final String FRIEND_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String TIMELINE_ACTIVITY = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String AUTHORITY = "com.belrivio.bookworm.fileprovider";
    private static final String IMAGE_NAME = "share_image.png";

    private final Context mContext;

    public AndroidShare(Context context) {
        this.mContext = context;
    }

    /**
     * 分享给好友；type 为 DRAWABLE 且 bitmap 不为空时带上图片，否则只分享文字
     */
    public void shareWeChatFriend(String title, String content, int type, Bitmap bitmap) {
        // Any type other than DRAWABLE drops the bitmap, so the share goes out as text/plain.
        share(FRIEND_ACTIVITY, title, content, type == DRAWABLE ? bitmap : null);
    }

    /**
     * 分享到朋友圈
     */
    public void shareWeChatFriendCircle(String title, String content, Bitmap bitmap) {
        share(TIMELINE_ACTIVITY, title, content, bitmap);
    }

    private void share(String activity, String title, String content, Bitmap bitmap) {
        if (!isChatAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component targets one screen of that app; if that screen does not exist,
        // startActivity throws ActivityNotFoundException, which is caught below.
        intent.setComponent(new ComponentName(CHAT_PACKAGE, activity));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // A bitmap that fails to save yields a null URI, so the share falls back to plain text
        // instead of failing.
        Uri uri = bitmap == null ? null : saveBitmap(bitmap);
        if (uri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app temporary read access to the content URI; without it, that
            // app could not open the cached image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        if (!(mContext instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtils.e("share: " + e);
            ToastUtils.showToast("分享失败");
        }
    }

    private boolean isChatAppInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(CHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 把图片以 PNG 存到应用缓存目录，返回 FileProvider 的 content URI；失败时返回 null
     */
    private Uri saveBitmap(Bitmap bitmap) {
        // A fixed name means each share overwrites the previous image file.
        File file = new File(mContext.getCacheDir(), IMAGE_NAME);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.e("share saveBitmap: " + e);
            return null;
        }
        try {
            return FileProvider.getUriForFile(mContext, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            LogUtils.e("share getUriForFile: " + e);
            return null;
        }
    }
}
