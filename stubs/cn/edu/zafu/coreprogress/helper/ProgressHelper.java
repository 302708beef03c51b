/* Stand-in for the CoreProgress library (cn.edu.zafu.coreprogress, served by no registry): wraps an OkHttp 3 request
   body so that the listener hears how many bytes have been written. */
package cn.edu.zafu.coreprogress.helper;

import java.io.IOException;

import cn.edu.zafu.coreprogress.listener.ProgressRequestListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressHelper {
    public static RequestBody addProgressRequestListener(final RequestBody body, final ProgressRequestListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                Sink counting = new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        listener.onRequestProgress(written, total, written == total);
                    }
                };
                BufferedSink buffered = Okio.buffer(counting);
                body.writeTo(buffered);
                buffered.flush();
            }
        };
    }
}
