/*
 * Wraps each successful download response so that reading its body reports progress to a
 * DownloadProgressListener. intercept passes failed responses through untouched and otherwise
 * swaps in ProgressResponseBody. That body's source counts bytes as the consumer reads them and
 * calls the listener after every read.
 */
package com.torvalor.day.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载拦截器：包装响应体，读取时回调下载进度
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            return response;//失败的应答不是安装包,不计进度
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }

    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated source() calls share one stream and one running
            // total.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // The -1 end signal is not added: reads of 8192, 8192 and 100 bytes, then
                        // -1, give totals 8192, 16384, 16484 and again 16484 with done set to
                        // true.
                        totalRead += read != -1 ? read : 0;
                        // Runs on whatever thread reads the body; contentLength is -1 when the
                        // server sends no length.
                        listener.progress(totalRead, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
