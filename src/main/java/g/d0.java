package g;

/**
 * Body over a given source; length is supplied, not measured.
 */
public class d0 extends okhttp3.ResponseBody {

    public final okhttp3.MediaType b;

    public final long c;

    public final okio.BufferedSource d;

    public d0(okhttp3.MediaType contentType, long contentLength, okio.BufferedSource source) {
        this.b = contentType;
        this.c = contentLength;
        this.d = source;
    }

    @Override
    public long contentLength() {
        return c;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return b;
    }

    @Override
    public okio.BufferedSource source() {
        return d;
    }
}
