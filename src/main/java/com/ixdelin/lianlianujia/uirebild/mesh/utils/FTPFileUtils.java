/*
 * Moves mesh configuration JSON files and an OTA image between the device and a remote file
 * server. Uploading runs in an AsyncTask that scans a directory's mesh subfolders for one JSON
 * file and passes it to DeviceUtils2.uploadMultFile with a timestamped MD5 signature. Downloading
 * is a chain: findMeshFile queries the server, downloadTask fetches each listed path through
 * downloadjson and downloadMeshFile, and a polling loop decides when downloads have stopped
 * arriving. The static count and the instance field oldcount are shared by every callback in that
 * chain, and MeshUpdownEvent on the RxBus marks that a download round has ended or failed.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.allen.library.download.DownloadObserver;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPFileBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPFileUpLoadBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPMultFileUpLoadBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPMultFileUpLoadResponse;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBENewestVersionEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshUpdownEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FTPFileUtils {

    /**
     * Lazily created instance returned by getSingle; the constructor is private, so getSingle is
     * the only way to obtain one.
     */
    private static FTPFileUtils single = null;

    /**
     * Number of counted download successes in the current round, shared statically. Reaching 1
     * starts the completion poll. The failure paths set it to 5, so later successes skip past 1
     * and start no new poll; only the poll itself resets it to 0.
     */
    public static int count=0;

    /**
     * Value of count seen at the previous poll tick, or -1 before the first tick and after a
     * reset; count never holds -1, so the first tick cannot match.
     */
    public int oldcount=-1;


    /**
     * Base URL for single-file downloads; downloadjson appends the server path, timestamp and sign
     * as query parameters.
     */
    public static String downloadPath = "https://files.example:1443/ftp/downloadFile?filePath=";
    /**
     * Fixed endpoint fetched by downloadFile3 with no query parameters added.
     */
    public static String urlOta="https://files.example:1443/ftp/downloadOtaFile";

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized FTPFileUtils getSingle() {
        if (single == null) {
            single = new FTPFileUtils();
        }
        return single;
    }

    private FTPFileUtils() {

    }

    /**
     * Starts the upload scan off the main thread and returns at once; file must be a directory
     * whose subfolders are searched, and mac is used only to label log lines.
     */
    public void upLoadMeshFiles(File file, String mac) {
        LogUtil.e("打印文件", file.getPath());
        new uploadTask(file, mac).execute();
    }

    /**
     * Static nested class, so it holds no reference to an FTPFileUtils instance; its returned
     * String is only logged in onPostExecute.
     */
    public static class uploadTask extends AsyncTask<String, Void, String> {
        private File file;
        private String name;

        public uploadTask(File file, String mac) {
            this.file = file;
            name = mac;
        }

        @Override
        protected String doInBackground(final String... params) {
            // listFiles returns null when file is not a readable directory, and that is reported
            // as a failed upload.
            File[] subs = file.listFiles();
            if (subs == null) {
                Log.e("error", "空目录");
                return "上传文件失败";
            }
            List<String> pathList = new ArrayList<String>();
            for (int i = 0; i < subs.length; i += 1) {
                Log.e(name + "444", subs[i].getName() + "///" + i);
                // Only subfolders are opened, and only those whose names contain mesh as a
                // substring.
                if (subs[i].getName().contains("mesh") && subs[i].isDirectory()) {
                    File[] files = subs[i].listFiles();
                    for (File file1 : files) {
                        Log.e(name + "555", file1.getName() + "///" + i);
                        // A file qualifies when its name contains pid_fid_ujia.json built from
                        // Constants2; for example, pid 7 and fid 3 give 7_3_ujia.json.
                        if (file1.getName().contains(Constants2.pid + "_" + Constants2.fid + "_ujia.json")) {
                            pathList.add(file1.getAbsolutePath());
                            long time = System.currentTimeMillis();
                            // The signature is the MD5 of the app key, the millisecond time and
                            // the app key again; for example, time 1000 gives MD5(key + 1000 +
                            // key). The same time is sent in the bean.
                            String sign0 = Constants2.API_APP_KEY + time + Constants2.API_APP_KEY;
                            String sign = AppUtil.MD5(sign0);
                            // The observer receives the server result later and only logs it or
                            // shows a toast; the task's own return value is decided before that.
                            DeviceUtils2.uploadMultFile(new FTPMultFileUpLoadBean(new FTPFileUpLoadBean("ujia", Constants2.fid + "", Constants2.pid, time + "", sign), pathList),
                                    new CommonObserver<Object>() {
                                        @Override
                                        protected void onError(final String errorMessage) {
                                            LogUtil.e("上传文件失败", errorMessage.toString());
                                        }

                                        @Override
                                        protected void onSuccess(Object response) {
                                            LogUtil.e("上传文件成功", response.toString());
                                            ToastUtils.showToast("更新服务器成功");
                                        }
                                    });
                            // Returns on the first match, so pathList holds exactly one path and
                            // no further folders are scanned.
                            return "上传文件成功";
                        }
                    }
                }
            }
            // Reached when no mesh subfolder holds a matching file.
            return "上传文件失败";
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);
            Log.e("上传进度", "" + progress);
        }

        @Override
        protected void onPostExecute(final String success) {
            super.onPostExecute(success);
            Log.e("", success);
        }
    }

    /**
     * Queries the server for the files described by fileUpLoadBean. On success the listed paths
     * are downloaded into dir/mesh. On failure the round ends at once: count becomes 5 and
     * MeshUpdownEvent is posted.
     */
    public void findMeshFile(FTPFileBean fileUpLoadBean, String dir) {
        LogUtil.e("索尼大法", new Gson().toJson(fileUpLoadBean));
        DeviceUtils2.findFile(fileUpLoadBean,
                new CommonObserver<FTPMultFileUpLoadResponse>() {
                    @Override
                    protected void onError(final String errorMessage) {
                        LogUtil.e("查询文件失败", errorMessage.toString());
                        count=5;
                        RxBus.getInstance().post(new MeshUpdownEvent());
                    }

                    @Override
                    protected void onSuccess(final FTPMultFileUpLoadResponse response) {
                        LogUtil.e("查询文件成功222", response.toString());
                        new downloadTask(response,fileUpLoadBean,dir).execute();
                    }
                });
    }

    /**
     * Inner rather than static because it calls downloadjson on the enclosing FTPFileUtils
     * instance.
     */
    public class downloadTask extends AsyncTask<String, Void, String> {
        private FTPMultFileUpLoadResponse fileUpLoadResponse;
        private FTPFileBean fileUpLoadBean;
        private String dir;

        public downloadTask(FTPMultFileUpLoadResponse fileUpLoadResponse, FTPFileBean fileUpLoadBean, String dir) {
            this.fileUpLoadResponse=fileUpLoadResponse;
            this.fileUpLoadBean=fileUpLoadBean;
            this.dir=dir;
        }

        @Override
        protected String doInBackground(final String... params) {
            // getData() is dereferenced directly; a null or empty path list ends the round the
            // same way a failed query does.
            List<String> pathList = fileUpLoadResponse.getData().getPathList();
            if (pathList != null && pathList.size() > 0) {
                LogUtil.e("查询文件成功",pathList.size()+"//"+ pathList.toString());
                for (String path : pathList) {
                    // Paths containing _network or _extra_info are skipped. Each remaining
                    // download is only started here and completes later in its own observer.
                    if (path.contains("_network")||path.contains("_extra_info")){
                        continue;
                    }
                    else {
                        downloadjson(path,fileUpLoadBean,dir);
                    }
                }
            }
            else {
                LogUtil.e("查询文件成功",  "null");
                count=5;
                RxBus.getInstance().post(new MeshUpdownEvent());
            }
            return "";
        }

        @Override
        protected void onPostExecute(final String success) {
            super.onPostExecute(success);
            Log.e("下载结果", success);
        }
    }

    /**
     * Derives the local file name from the server path. For srv/mesh/7_3_ujia_abc.json, the part
     * after mesh/ splits on underscores into 7, 3, ujia and abc.json, and the file is saved as
     * 7_3_ujia.json under dir/mesh. The path must contain mesh/ followed by at least three
     * underscore-separated parts, or the array indexing throws.
     */
    private void downloadjson(String path,FTPFileBean fileUpLoadBean,String dir) {
        String[] split = path.split("mesh/");
        String[] filename = split[1].split("_");
        // Reuses the timestamp and sign carried in the same bean that was sent with the query.
        downloadMeshFile(downloadPath + path + "&timestamp=" + fileUpLoadBean.getTimestamp() + "&sign=" + fileUpLoadBean.getSign(), filename[0] + "_" + filename[1] + "_" + filename[2] + ".json", dir + "/mesh");
    }

    /**
     * Downloads one URL into dir under filename through DeviceUtils2.updownFile; a failure ends
     * the round like a failed query.
     */
    public void downloadMeshFile(String path, String filename, String dir) {
        LogUtil.e("url打印", path+"//"+dir+"///"+filename);
        DeviceUtils2.updownFile(path,new DownloadObserver(filename, dir) {
            @Override
            protected void onError(String msg) {
                LogUtil.e("下载文件失败", msg.toString());
                count=5;
                RxBus.getInstance().post(new MeshUpdownEvent());
            }

            @Override
            protected void onSuccess(long bytesRead, long duration, float progress, boolean done, String path) {
                LogUtil.e("下载文件成功", path+"//"+ progress + "/" + duration + "//done=" + done + "//bytesRead=" + bytesRead);
                // Only saved paths containing pid_fid_ujia are counted, so other downloaded files
                // never affect completion.
                if (path.contains(Constants2.pid+"_"+Constants2.fid+"_ujia")){
                    count=count+1;
                    // The first counted success starts the poll, and later ones only raise count.
                    // Each tick compares count with the previous tick. For example, three
                    // successes before tick one give count 3 against oldcount -1, so oldcount
                    // becomes 3. If none arrive before tick two, 3 equals 3, so both are reset and
                    // MeshUpdownEvent is posted.
                    if (count==1) {
                        ThreadUtils.LoopTask(()->{
                            LogUtil.e("检测下载是否完成");
                            if (count==oldcount) {
                                oldcount=-1;
                                count=0;
                                RxBus.getInstance().post(new MeshUpdownEvent());
                                ThreadUtils.stopThread();
                            } else {
                                oldcount = count;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the newest OTA version and publishes it as LBENewestVersionEvent;
     * failures are only logged.
     */
    public void findMeshVersion(){
        DeviceUtils2.findOTAVersion(new CommonObserver<Object>() {
            @Override
            protected void onError(final String errorMessage) {
                LogUtil.e("查询版本号失败", errorMessage.toString());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtil.e("查询版本号成功", response.toString());
                if (response!=null) {
                    String[] split = response.toString().split("newestOtaVersion=");
                    if (split.length > 1) {
                        String framwork2=split[1].split("I")[0]+"I";
                        RxBus.getInstance().post(new LBENewestVersionEvent(framwork2));
                    }
                }
            }
        });
    }

    /**
     * Fetches the OTA image from urlOta with a new OkHttpClient and writes it to ota.hex in the
     * external storage root. It then starts the mesh OTA update for mac, passing the storage
     * directory path and 120.
     */
    public void downloadFile3(String mac){
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);

        Request request = new Request.Builder()
                .url(FTPFileUtils.urlOta)
                .build();
        // enqueue returns at once; OkHttp runs both callbacks on a worker thread, so onResponse
        // can block on file I/O.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink0 = null;
                try {
                    // 储存下载文件的目录
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    LogUtil.e("下载地址", savePath.toString());
                    sink0 = Okio.buffer(Okio.sink(new File(savePath, "ota.hex")));
                    // writeAll streams the whole body to disk; otaUpdate runs only after this
                    // write and the close succeed, and any exception skips it.
                    sink0.writeAll(response.body().source());
                    sink0.close();
                    // 下载完成
                    Log.e("DOWNLOAD","download success");
                    Log.e("DOWNLOAD","totalTime="+ (System.currentTimeMillis() - startTime));
                    MeshManage.getSingle().otaUpdate(mac,savePath,120);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("DOWNLOAD","download failed");
                } finally {
                    // The response is closed on every path so its connection is released.
                    response.close();
                    if (sink0 != null) {
                        sink0.close();
                    }
                }
            }
        });
    }


}
