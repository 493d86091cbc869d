/*
 * An OkHttp request body that streams a file's bytes into the sink, reporting the file's current
 * length and the media type given at construction.
 */
package g;

import java.io.File;

public class FileRequestBody extends okhttp3.RequestBody {

    public final File file;

    public final okhttp3.MediaType contentType;

    public FileRequestBody(okhttp3.MediaType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public long contentLength() {
        // Read on every call, so a file changed after construction reports its new size.
        return file.length();
    }

    @Override
    public okhttp3.MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        okio.Source source = null;

        try {
            source = okio.Okio.source(file);

            sink.writeAll(source);
        } finally {
            // Runs even when writeAll throws, so the file source gets closed.
            okhttp3.internal.Util.closeQuietly(source);
        }
    }
}
