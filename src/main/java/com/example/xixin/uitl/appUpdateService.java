/*
 * A started service that downloads an APK update over Wi-Fi, shows progress in a custom
 * notification, and opens the system installer. onStartCommand checks the URL extra, Wi-Fi and
 * AppConfig.storageReady, then posts the notification and starts DownloadThread. The thread
 * streams the file into AppConfig.apkFile and updates the same notification id while it runs. It
 * then sends what=1 on success or what=0 on error to the handler, which replaces the notification
 * and stops the service. showNotification must run before the download, because downloadFile
 * writes to its remoteViews and notification.
 */
package com.example.xixin.uitl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.example.xixin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class appUpdateService extends Service {
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private RemoteViews remoteViews;
    /**
     * Static, so it is shared by every instance and read by the download thread.
     */
    private static String downloadUrl;
    private long downloadedBytes;
    private Notification notification;
    private String notifyText;
    int contentLength;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing downloadUrl does nothing, and the service is not stopped
        // here.
        if (intent != null) {
            notifyText = "";
            downloadUrl = intent.getStringExtra("downloadUrl");
            if (downloadUrl != null) {
                AppConfig.setApkName(notifyText);
                if (NetworkUtil2.isWifiConnected(this)) {
                    if (AppConfig.storageReady) {
                        showNotification();
                        startDownload();
                    } else {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                } else {
                    Toast.makeText(this, "当前为非WIFI环境，请切换至WIFI环境进行下载更新包！", Toast.LENGTH_SHORT).show();
                    stopSelf();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    //安装apk
    private void installApk() {
        //获取当前sd卡存储路径
        File appDir = new File(Environment.getExternalStorageDirectory() + "");
        if (appDir.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(this.getApplicationContext(),"com.example.xixintaxi.fileProvider", AppConfig.apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                Uri uri = Uri.fromFile(AppConfig.apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            }

        }
    }


    public void startDownload() {
        new DownloadThread().start();
    }


    public void showNotification() {
        notification = new Notification(R.mipmap.app_icon,
                notifyText + "",
                System.currentTimeMillis());
        // Ongoing, so the user cannot swipe it away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify_item);
        remoteViews.setTextViewText(R.id.notify_updata_values_tv, notifyText + "");
        remoteViews.setImageViewResource(R.id.notify_icon_iv, R.mipmap.app_icon);
        remoteViews.setProgressBar(R.id.notify_updata_progress, 100, 0, false);
        notification.contentView = remoteViews;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The layout id serves as the notification id; every later notify with it replaces this
        // one.
        notificationManager.notify(R.layout.view_notify_item, notification);
    }

    /**
     * 下载apk
     */
    public long downloadFile(String fileName, String filePath) throws Exception {
        // The parameter holds the URL; filePath is the target file, which is overwritten.
        URL url = new URL(fileName);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        contentLength = connection.getContentLength();

        // Only 404 counts as failure here; the exception leads to message what=0.
        if (connection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }

        InputStream is = connection.getInputStream();
        OutputStream os = new FileOutputStream(filePath, false);
        byte[] bytes = new byte[1024];
        int index = 0;
        int progress = 0;
        int downloadSize = 0;
        if (is != null) {
            while ((index = is.read(bytes)) != -1) {
                os.write(bytes, 0, index);
                downloadSize += index;
                // 进度每增加3%才刷新一次通知
                if (progress == 0 || (downloadSize * 100 / contentLength - 3) >= progress) {
                    progress = progress + 3;
                    remoteViews.setProgressBar(R.id.notify_updata_progress,
                            100, progress, false);
                    remoteViews.setTextViewText(R.id.notify_updata_values_tv,
                            notifyText + "" + progress + "%");
                    notification.contentView = remoteViews;
                    notificationManager.notify(R.layout.view_notify_item,
                            notification);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            is.close();
            os.close();
            // Returns bytes written. 0 means nothing was read, and then DownloadThread sends no
            // message.
            return downloadSize;
        } else {
            return 0;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Created on the main thread with the service, so its messages are handled there and may touch
     * notifications and start activities.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // what=0 means download error: an auto-cancel notification with no action
                    // replaces the progress one, and the service stops.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;

                    notification = new Notification.Builder(appUpdateService.this)
                            .setAutoCancel(true)//点击后让通知将消失
                            .setContentTitle("")
                            .setContentText("")
                            .setContentIntent(null)
                            .setSmallIcon(R.mipmap.app_icon)
                            .setWhen(System.currentTimeMillis())
                            .build();
                    notificationManager.notify(R.layout.view_notify_item,
                            notification);

                    stopSelf();
                    break;
                case 1:
                    Intent intent=new Intent("android.intent.action.VIEW");
                    // what=1 means success: the intent points at the APK. Below API 24 it also
                    // starts the installer right away.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(appUpdateService.this.getApplicationContext(),"com.example.xixintaxi.fileProvider", AppConfig.apkFile);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    }else {
                        Uri uri = Uri.fromFile(AppConfig.apkFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                    // Tapping the finished notification opens the installer through this intent;
                    // installApk below also opens it directly.
                    pendingIntent = PendingIntent.getActivity(appUpdateService.this, 0, intent, 0);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification = new Notification.Builder(appUpdateService.this)
                            .setAutoCancel(true)//点击后让通知将消失
                            .setContentTitle("")
                            .setContentText("")
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(R.mipmap.app_icon)
                            .setWhen(System.currentTimeMillis())
                            .build();
                    notificationManager.notify(R.layout.view_notify_item,
                            notification);
                    installApk();
                    stopSelf();
                    break;


            }
        }
    };


    /**
     * Runs the network download off the main thread and reports the result only through handler
     * messages.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            try {
                downloadedBytes = downloadFile(downloadUrl, AppConfig.apkFile.toString());
                if (downloadedBytes > 0) {
                    message.what = 1;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }

}
