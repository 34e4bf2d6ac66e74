// Stand-in for RxHttpUtils (com.allen.library): writes a downloaded body to destFileDir/fileName and
// reports progress, and the path when done, through onSuccess on the main thread.
package com.allen.library.download;

import android.os.Handler;
import android.os.Looper;

import com.allen.library.observer.Requests;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public abstract class DownloadObserver implements Observer<ResponseBody> {
    private final String fileName;
    private final String destFileDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Disposable disposable;

    public DownloadObserver(String fileName, String destFileDir) {
        this.fileName = fileName;
        this.destFileDir = destFileDir;
    }

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        Requests.add(d);
    }

    @Override
    public void onNext(ResponseBody body) {
        File dir = new File(destFileDir);
        final File file = new File(dir, fileName);
        try (InputStream in = body.byteStream()) {
            if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
            long total = body.contentLength();
            long read = 0;
            byte[] buffer = new byte[8192];
            try (OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    final long soFar = read;
                    final long length = total;
                    final boolean done = total > 0 && read == total;
                    if (!done) {
                        main.post(() -> onSuccess(soFar, length, length > 0 ? soFar * 100f / length : 0, false, file.getAbsolutePath()));
                    }
                }
            }
            final long finalRead = read;
            final long length = total > 0 ? total : read;
            main.post(() -> onSuccess(finalRead, length, 100f, true, file.getAbsolutePath()));
        } catch (final Exception e) {
            main.post(() -> onError(Requests.message(e)));
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (disposable != null) Requests.remove(disposable);
        main.post(() -> onError(Requests.message(e)));
    }

    @Override
    public void onComplete() {
        if (disposable != null) Requests.remove(disposable);
    }
}
