/*
 * Keeps a local copy of each banner image in a Boohee folder on external storage and records it in
 * LitePal BannerDate rows. returnBitMap walks the banner list and either reuses a file already on
 * disk or downloads it through urlToBmp, which hands the decoded bitmap to saveImga to write as
 * PNG. The resulting local path, or the remote URL when fetching fails, is stored in the row and,
 * for advertising banners, in shared preferences via setShared. checkPackgeEixst and delete2
 * remove the folder again.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerDate;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.litepal.LitePal;

public class SaveUrlToFile {
    private static SaveUrlToFile single;

    //静态工厂方法
    public static synchronized SaveUrlToFile getInstance() {
        if (single == null) {
            single = new SaveUrlToFile();
        }
        return single;
    }

    private SaveUrlToFile() {
    }

    /**
     * Downloads run synchronously on the calling thread for each banner whose file is not yet on
     * disk. Banners with an empty URL are skipped, and a null or empty list does nothing. The flag
     * b marks the batch as advertising: it is stored on rows and decides whether setShared writes
     * preferences.
     */
    public void returnBitMap(List<BannerBeans.DataBean.BannerBean> urls, Context context, boolean b) {
            if (urls != null && urls.size() > 0) {
                for (int j = 0; j < urls.size(); j++) {
                    BannerBeans.DataBean.BannerBean bannerBean = urls.get(j);
                    if (!TextUtils.isEmpty(bannerBean.getUrl())) {
                        // Lookup is by URL, so a banner whose image URL changed under the same id
                        // falls through to the new-row branch below.
                        BannerDate first = LitePal.where("url=?", bannerBean.getUrl()).findFirst(BannerDate.class);
                        if (first != null) {
                            if (first.getUrl().equals(bannerBean.getUrl())) {
                                File file1;
                                String potoName = getPotoName(bannerBean.getUrl());
                                // The file name comes from the URL tail, e.g. a URL ending in
                                // temp/a.png maps to <external storage>/Boohee/a.png; finding that
                                // file skips the download and only refreshes the stored path.
                                file1 = new File(Environment.getExternalStorageDirectory(), "Boohee/" + potoName);
                                if (file1.isFile()) {
                                    first.setSdpath(file1.getAbsolutePath());
                                    first.save();
                                    setShared(b, first.getSdpath(), first.getPath());
                                } else {
                                    urlToBmp(context, bannerBean, first, true, b);
                                }
                            } else {
                                boolean b1 = deleteImage(first.getSdpath());
                                if (b1) {
                                    first.setIds(Integer.parseInt(bannerBean.getId()));
                                    first.setUrl(bannerBean.getUrl());
                                    first.setPath(bannerBean.getHref());
                                    first.setAdversting(b);
                                    urlToBmp(context, bannerBean, first, true, b);
                                }
                            }
                        } else {
                            // Removes any older row with this banner id, such as one for a
                            // previous image URL, before the replacement row is built.
                            LitePal.deleteAll(BannerDate.class, "ids=?", bannerBean.getId());
                            BannerDate bannerDate = new BannerDate();
                            bannerDate.setIds(Integer.parseInt(bannerBean.getId()));
                            bannerDate.setUrl(bannerBean.getUrl());
                            bannerDate.setPath(bannerBean.getHref());
                            bannerDate.setAdversting(b);
                            // Defaults the stored path to the remote URL; the branches below
                            // replace it with a local path when a file exists or is written.
                            bannerDate.setSdpath(bannerBean.getUrl());


                            String potoName = getPotoName(bannerBean.getUrl());
                            File file1 = new File(Environment.getExternalStorageDirectory(), "Boohee/" + potoName);
                            if (file1.isFile()) {
                                bannerDate.setSdpath(file1.getAbsolutePath());
                                bannerDate.save();
                                setShared(b, bannerDate.getSdpath(), bannerDate.getPath());
                            } else {
                                urlToBmp(context, bannerBean, bannerDate, true, b);
                            }
                        }
                    }
                }
        }
    }

    /**
     * Returns the part of the URL after one of the two known image folder prefixes, or an empty
     * string when neither matches; an empty name makes the built File the Boohee folder itself, so
     * isFile is false and a download is attempted.
     */
    private String getPotoName(String url) {
        String potoName = "";
        if (url.contains("https://api.banner-cdn.example:1443/resources/images/temp/")) {
            String[] split = url.split("https://api.banner-cdn.example:1443/resources/images/temp/");
            potoName = split[1];
        } else if (url.contains("https://api.banner-cdn.example:1443/resources/images/advertisement/")) {
            String[] split = url.split("https://api.banner-cdn.example:1443/resources/images/advertisement/");
            potoName = split[1];
        }
        return potoName;
    }

    //设置共享参数
    private void setShared(boolean b, String sdpath, String path) {
        if (b) {
            SharedPreferencesMgr.setString("adverting", sdpath);
            SharedPreferencesMgr.setString("cacheLink", path);
        }
    }

    /**
     * 检查是否拥有权限
     *
     * @param context
     * @param permissions
     * @return true：已拥有全部权限；false：缺少权限
     */
    public boolean ishavePermiss(Context context, String[] permissions) {
        // Below Android 6.0 permissions are granted at install time, so true is returned
        // unchecked; otherwise true only when PermissionUtils.checkPermission returns an empty
        // array.
        boolean haveAllPermiss = true;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return haveAllPermiss;
        }
        return PermissionUtils.checkPermission(context, permissions).length == 0;
    }

    /**
     * Opens a plain HttpURLConnection to the banner URL and decodes the body straight into a
     * Bitmap. A malformed URL or I/O error saves the row with the remote URL as its path; a body
     * that decodes to null saves nothing.
     */
    private void urlToBmp(Context context, BannerBeans.DataBean.BannerBean bannerBean, BannerDate date, boolean isAddlive, boolean b) {

        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(bannerBean.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            date.setSdpath(bannerBean.getUrl());
            setShared(b, date.getSdpath(), date.getPath());
            date.save();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("转换报错", e.toString());
            date.setSdpath(bannerBean.getUrl());
            setShared(b, date.getSdpath(), date.getPath());
            date.save();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (bitmap != null)
            saveImga(context, bitmap, bannerBean, date, isAddlive, b);
    }

    //保存图片
    private void saveImga(final Context context, final Bitmap bitmap, final BannerBeans.DataBean.BannerBean bannerBean, final BannerDate date, final boolean isAddlive, final boolean b) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = getPotoName(bannerBean.getUrl());
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The row gets the local path only after the file has been written and closed.
            date.setSdpath(file.getPath());
            date.save();
            setShared(b, date.getSdpath(), date.getPath());
            LogUtil.e("图片保存完成", bannerBean.getUrl());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            setShared(b, bannerBean.getUrl(), bannerBean.getHref());
        } catch (IOException e) {
            e.printStackTrace();
            setShared(b, bannerBean.getUrl(), bannerBean.getHref());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //删除图片
    private boolean deleteImage(String filePath) {
        // A missing file counts as deleted, so the caller goes on to update the row; only a failed
        // delete of an existing file returns false.
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        } else {
            return file.delete();
        }
    }

    public void checkPackgeEixst() {
        // The whole Boohee folder, with every cached banner, is removed inside the task given to
        // ThreadUtils.post.
        ThreadUtils.post(() -> {
            File packageFile = new File(Environment.getExternalStorageDirectory(), "Boohee");
            if (packageFile.exists()) {
                delete2(packageFile.getAbsolutePath());
            }
        });
    }

    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath
     * @return 删除成功返回 true，否则返回 false。
     */
    public boolean delete2(String filePath) {
        // Depth first: files are deleted, subfolders recurse, and the folder itself goes last,
        // since a non-empty folder cannot be deleted. The first failure returns false at once,
        // leaving the remaining entries in place; a missing path returns false too.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        // 如果文件路径所对应的是一个文件，则直接删除
        if (file.isFile()) {
            return file.delete();
        }
        // 删除文件夹下的所有文件(包括子目录)
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                // 删除子文件
                if (!child.delete()) {
                    System.out.println(child.getAbsolutePath() + " delete error!");
                    return false;
                }
            } else if (!delete2(child.getAbsolutePath())) {
                // 删除子目录失败
                return false;
            }
        }
        // 删除当前目录
        return file.delete();
    }
}
