package com.telsavan.hanyu2pinyin.net.fileUpload;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Upload body that wraps a file's body and reports, on the main thread, how many of its bytes
 * have been written so far.
 */
public class FileRequestBody extends RequestBody {

    /**
     * Callbacks of one upload: progress as (written, total) bytes, then the server's answer; a
     * failure reaches the request's subscriber only. All arrive on the main thread.
     */
    public interface RetrofitCallback {
        void onSuccess(Call call, Response response);

        void onLoading(long count, long total);

        void onFailure(Call call, Throwable t);
    }

    private final RequestBody requestBody;
    private final RetrofitCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileRequestBody(RequestBody requestBody, RetrofitCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // This is -1 when the wrapped body's length is unknown; total is passed on as it is.
        final long total = contentLength();
        // A new sink is made for each writeTo, so a repeated write of the body counts from 0
        // again.
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Copied to a final local because written keeps growing before the posted runnable
                // runs.
                final long count = written;
                mainHandler.post(() -> callback.onLoading(count, total));
            }
        });
        // Okio.buffer hands bytes on in chunks, so onLoading fires once per chunk rather than once
        // per byte.
        requestBody.writeTo(countingSink);
        // Without this flush the last buffered bytes never reach sink, and the progress never
        // reaches total.
        countingSink.flush();
    }
}
