package g;

import java.io.File;

public class a0 extends okhttp3.RequestBody {

    public final File b;

    public final okhttp3.MediaType a;

    public a0(okhttp3.MediaType contentType, File file) {
        this.a = contentType;
        this.b = file;
    }

    @Override
    public long contentLength() {
        // File.length gives 0 for a file that does not exist.
        return b.length();
    }

    @Override
    public okhttp3.MediaType contentType() {
        return a;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        okio.Source source = null;

        try {
            source = okio.Okio.source(b);

            // The source is closed in finally even when writing fails.
            sink.writeAll(source);
        } finally {
            okhttp3.internal.Util.closeQuietly(source);
        }
    }
}
