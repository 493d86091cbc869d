package g;

/**
 * Body over a given source; length is supplied, not measured.
 */
public class d0 extends e0 {

    public final u b;

    public final long c;

    public final h.g_2 d;

    public d0(u contentType, long contentLength, h.g_2 source) {
        this.b = contentType;
        this.c = contentLength;
        this.d = source;
    }

    @Override
    public long a() {
        return c;
    }

    @Override
    public u b() {
        return b;
    }

    @Override
    public h.g_2 c() {
        return d;
    }
}
