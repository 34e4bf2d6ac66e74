/*
 * One instance is bound to an activity; checkVersion starts the chain, the dialog's upgrade button
 * calls download, and download calls installAPK once the file is complete. apkFile carries the
 * finished download between that call and the later call made from onActivityResult after the
 * permission screen.
 */
package com.ixdelin.lianlianujia.uirebild.my.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.personal.PersonalrRequestApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.my.entry.CheckVersionBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.DataVersionBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;
import com.ixdelin.lianlianujia.uirebild.my.event.UploadAPKEvent;
import com.ixdelin.lianlianujia.utils.ObtainAPKVersionUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.io.File;

/**
 * 检查 APP 版本更新：向服务器查询最新版本，比当前版本新时询问用户，下载安装包（进度以
 * UploadAPKEvent 发出）后安装。Android 8 以上没有安装未知应用的权限时，先打开设置页，
 * 宿主在 onActivityResult 里收到请求码 2 后再调用 installAPK。
 */
public class CheckVersionUpgradeUtils {
    /**
     * Request code of the unknown-sources settings screen; the host activity matches it in
     * onActivityResult before calling installAPK again.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 2;
    private final Activity activity;
    private File apkFile;

    public CheckVersionUpgradeUtils(Activity activity) {
        this.activity = activity;
    }

    /** Reply of the version check: res, and data with the newest version. */
    public static class VersionResultBean {
        private ResBean res;
        private DataVersionBean data;

        public ResBean getRes() {
            return res;
        }

        public DataVersionBean getData() {
            return data;
        }
    }

    public void checkVersion() {
        String current = ObtainAPKVersionUtils.getVersionName(activity);
        CheckVersionBean bean = new CheckVersionBean();
        long timestamp = System.currentTimeMillis();
        bean.setAppId("YOUR_APP_ID");
        bean.setVersionName(current);
        bean.setTimestamp(timestamp + "");
        // The signature is the MD5 of the app key, the timestamp and the key again; the same
        // timestamp value is sent in the bean alongside it.
        bean.setSign(MD5.EncoderByMd5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
        PersonalrRequestApi.checkVersion(bean, new CommonObserver<VersionResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(VersionResultBean result) {
                // Only errno 100 counts as a good reply; otherwise the server's errmsg is shown,
                // or the data_error text when there is no res.
                if (result == null || result.getRes() == null || result.getRes().getErrno() != 100) {
                    ToastUtils.showToast(result != null && result.getRes() != null ? result.getRes().getErrmsg() : activity.getString(R.string.data_error));
                    return;
                }
                DataVersionBean data = result.getData();
                // A missing data block is reported the same way as an up-to-date app.
                if (data != null && isNewer(data.getVersionName(), current)) {
                    showUpgradeDialog(data);
                } else {
                    ToastUtils.showToast(activity.getString(R.string.already_latest_version));
                }
            }
        });
    }

    /** Version names compare as numbers, as AboutActivity reads them: "2.94" is newer than "2.93". */
    static boolean isNewer(String latest, String current) {
        // An empty latest name is never newer; a name that is not a plain decimal number makes
        // parseDouble throw NumberFormatException. Example: "3.0" against "2.99" gives 3.0 > 2.99,
        // so true.
        if (TextUtils.isEmpty(latest)) {
            return false;
        }
        return Double.parseDouble(latest) > Double.parseDouble(current);
    }

    private void showUpgradeDialog(DataVersionBean data) {
        // The reply can arrive after the screen started closing; showing a dialog on a finishing
        // activity would fail, so the offer is dropped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.found_new_version) + " V" + data.getVersionName())
                .setMessage(data.getContent())
                .setNegativeButton(activity.getString(R.string.btn_cancel), null)
                .setPositiveButton(activity.getString(R.string.upgrade_now), (dialog, which) -> download(data.getDownloadUrl()))
                .show();
    }

    private void download(String url) {
        File dir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is used then.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The millisecond time in the name gives each download its own file.
        String fileName = "app_" + System.currentTimeMillis() + ".apk";
        RxHttpUtils.downloadFile(url).subscribe(new DownloadObserver(fileName, dir.getAbsolutePath()) {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath) {
                // Called repeatedly as bytes arrive; the float progress is cut to an int, so 57.8
                // is posted as 57.
                RxBus.getInstance().post(new UploadAPKEvent((int) progress));
                if (done) {
                    apkFile = new File(filePath);
                    installAPK();
                }
            }
        });
    }

    public void installAPK() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        // From Android 8 the app needs the unknown-sources permission; without it the settings
        // screen opens and this call ends, to be repeated from onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file URI handed to another app throws, so the file is shared through
        // the FileProvider authority with read access granted to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.ixdelin.lianlianujia.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
