/*
 * Only hands back the three values it was given. Reading and closing both go through the single
 * BufferedSource that was passed in.
 */
package g;

/**
 * Body over a given source; length is supplied, not measured.
 */
public class SourceResponseBody extends okhttp3.ResponseBody {

    public final okhttp3.MediaType contentType;

    /**
     * Returned unchanged; OkHttp reads -1 as an unknown length.
     */
    public final long contentLength;

    public final okio.BufferedSource source;

    public SourceResponseBody(okhttp3.MediaType contentType, long contentLength, okio.BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return contentType;
    }

    @Override
    public okio.BufferedSource source() {
        return source;
    }
}
