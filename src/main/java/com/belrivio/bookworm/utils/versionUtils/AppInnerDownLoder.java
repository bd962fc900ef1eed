/*
 * Downloads an update APK over HTTP into external storage, then launches the system installer on
 * it. downLoadApk shows an AppInstallDialog, prepares a notification and copies the response on a
 * worker thread through downloadFile. That copy reports progress to the dialog or to the
 * notification, depending on isServiceDownload. The dialog's button flips that flag through
 * setServiceDownload during a running download, so one loop can move from dialog to notification.
 * One shared instance from getInstance keeps the manager, dialog, builder and timing fields across
 * calls, and isInstalling is true only while the byte copy runs.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新应用的下载器
 */
public class AppInnerDownLoder {

    /**
     * downloadFile writes each download into this folder, appending the app name and ".apk".
     */
    public static final String SD_FOLDER = Environment.getExternalStorageDirectory()+"/qBook/apk/";

    private static final String APK_NAME = "净水小宝.apk";

    private static final String TAG = AppInnerDownLoder.class.getSimpleName();

    private NotificationManager manager;

    /**
     * 可以取消的通知的Id
     */
    private final int Notification_ID = 1;
    /**
     * 下载进度对话框
     */
    private AppInstallDialog pd;

    /**
     * 是否后台服务下载的标志量
     */
    private boolean isServiceDownload;
    private Notification notification;
    private Notification.Builder builder;

    private static AppInnerDownLoder instance;
    private boolean isInstalling;
    private String newVersion;

    /**
     * The shared instance is created on the first call and returned by every later one, so the
     * state fields persist between downloads.
     */
    public static AppInnerDownLoder getInstance() {
        if (instance == null) {
            instance = new AppInnerDownLoder();
        }
        return instance;
    }

    /**
     * 非静默的方式下载APK并安装
     */
    public void downLoadApk(final Context mContext, final String downURL, final String appName, String newVersion) {
        this.newVersion = newVersion;
        // Each call starts in dialog mode; the dialog's button can later switch it to notification
        // mode via setServiceDownload.
        isServiceDownload = false;
        LogUtils.e("路径"+SD_FOLDER);
        // manager must be assigned before initNotification, because compatibleAndroid8 creates the
        // channel through it on Android 8 and up.
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        pd = new AppInstallDialog(mContext);
        pd.setCancelable(false);
        pd.setVersion(this.newVersion);
        // Showing the dialog before the worker starts lets onCreate find the progress bar that
        // setMax touches inside downloadFile.
        pd.show();
        initNotification();
        // Network and file work run off the calling thread; progress reaches the dialog through
        // its Handler.
        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = downloadFile(downURL, appName, pd);
                    pd.dismiss(); // 结束掉进度条对话框
                    if (manager != null) {
                        manager.cancel(Notification_ID);
                    }
                    // Reached only after the whole body was copied; the notification is cancelled
                    // first so it is gone when the installer opens.
                    installApk(mContext, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    isInstalling = false;
                    if (manager != null) {
                        manager.cancel(Notification_ID);
                    }
                }
            }
        }.start();
    }

    /**
     * Timestamps downloadFile uses to throttle progress updates; as fields, their values carry
     * over into the next download.
     */
    long lastTime;
    long beforeTime;

    /**
     * Streams the URL body into SD_FOLDER + appName + ".apk" in 1 KB chunks and returns that file;
     * throws IOException when external storage is not mounted.
     */
    private File downloadFile(String path, String appName, AppInstallDialog pd) throws Exception {
        URL url;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // HttpURLConnection returns -1 when no length header is sent, and this value becomes
            // the dialog maximum and the divisor for the notification fraction.
            final int length = conn.getContentLength();
            pd.setMax(length);
            // The size text is computed once from the header, e.g. 5242880 bytes becomes "5.0MB".
            pd.setProgressNumberFormat(bytes2kb(conn.getContentLength()));
            InputStream is = conn.getInputStream();
            String filePath = SD_FOLDER + appName + ".apk";
            File file = new File(filePath);
            // Only the parent folders are created here; FileOutputStream creates or overwrites the
            // file itself.
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
            }
            FileOutputStream fos = new FileOutputStream(filePath);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            isInstalling = true;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // lastTime is the time of the previous read and beforeTime that of the last
                // update, so progress is pushed only after more than 300 ms; on the first download
                // both start at 0, so the first chunk skips the update and the second triggers
                // one.
                if (lastTime - beforeTime > 300) {
                    beforeTime = System.currentTimeMillis();
                    if (isServiceDownload) {
                        // Notification mode takes a 0..1 fraction, e.g. 262144 of 1048576 bytes
                        // gives 0.25, shown as 25%.
                        setProgress(total*1.0f/length);
                    }else {
                        // Dialog mode passes the raw byte count, which the dialog measures against
                        // the max taken from the content length.
                        pd.setProgress(total);// 获取当前下载量
                    }
                }
                lastTime = System.currentTimeMillis();
            }
            fos.flush();
            fos.close();
            bis.close();
            is.close();
            isInstalling = false;
            return file;
        }else {
            isInstalling = false;
            throw new IOException("未发现有SD卡");
        }
    }

    /**
     * Scales the fraction to whole percent, e.g. 0.456 becomes 45, and re-posts under the same id
     * so the notification updates in place.
     */
    private void setProgress(float process) {
        builder.setProgress(100, (int) (process*100), false);
        builder.setContentText("下载进度:" + (int) (process*100) + "%");
        notification = builder.build();
        manager.notify(Notification_ID, notification);
    }

    /**
     * 安装apk文件
     */
    private void installApk(Context context, File file) {
        // From Android 7 a file URI cannot be handed to the installer, so a content URI from the
        // FileProvider authority plus a read grant is used.
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.belrivio.bookworm.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }else {
            intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags leaves only NEW_TASK, the flag already added; it is required for starting
            // an activity from a context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 获取程序的本地版本号
     *
     * @return 本地程序版本号
     */
    private static double getLocalVersion(Context activity) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo pinfo = null;
        String pname = activity.getPackageName();
        try {
            pinfo = pm.getPackageInfo(pname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String msg = e.getMessage();
            Log.e(TAG, "获取应用程序版本失败，原因：" + msg);
            // A missing package yields 0 rather than an exception.
            return 0;
        }
        // versionName must be a plain decimal such as "2.1", giving 2.1; a name like "2.1.3" makes
        // Double.valueOf throw NumberFormatException.
        return Double.valueOf(pinfo.versionName);
    }

    /**
     * Divides with two decimals rounded up and uses MB only when the result exceeds 1, else KB;
     * e.g. 512000 bytes gives 0.49 MB and falls to "500.0KB", and exactly 1048576 gives 1.00 MB,
     * not above 1, so "1024.0KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
        return (returnValue + "KB");
    }

    /**
     * Builds a 0% notification with a 0..100 bar from the Application context; it is only posted
     * later, by setProgress in notification mode.
     */
    private void initNotification() {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(ReaderApplication.getsInstance().getApplicationContext(),
                Notification_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(ReaderApplication.getsInstance().getApplicationContext());
        builder.setContentTitle("正在下载...")
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(ReaderApplication.getsInstance().getApplicationContext().getResources(),
                        R.mipmap.icon))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText("下载进度:0%")
                .setTicker("更新包下载")
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false);

        // 兼容Android 8
        compatibleAndroid8();

        // Must follow compatibleAndroid8, since build() captures the builder's settings, channel
        // id included, at this moment.
        notification = builder.build();
    }

    /**
     * On Android 8 and up a notification needs a registered channel, so this creates a
     * high-importance channel with lights, vibration and sound off and binds the builder to it.
     */
    private void compatibleAndroid8() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel";
            NotificationChannel channel = new NotificationChannel(channelId, "更新应用", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("更新应用时弹出通知");
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{0});
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
    }

    /**
     * True only from the start of the byte copy until it ends or fails, so it is already false
     * when installApk runs.
     */
    public boolean isInstalling() {
        return isInstalling;
    }

    /**
     * 后台服务下载更新时的处理
     *
     * @param isServiceDownload 是否后台服务下载更新包
     */
    public void setServiceDownload(boolean isServiceDownload) {
        // The copy loop reads this flag on each throttled update, so the switch takes effect
        // within the running download.
        this.isServiceDownload = isServiceDownload;
        LogUtils.e("");
        // Returning to foreground mode re-shows the same dialog, which keeps receiving byte-count
        // progress.
        if (!isServiceDownload&&pd!=null) {
            pd.show();
        }
    }

}
