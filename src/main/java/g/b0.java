package g;

/**
 * Body contract: length, content type, and writing into a sink.
 */
public abstract class b0 {

    public abstract long a();

    public abstract u b();

    public abstract void a(h.f_2 sink);
}
