package g;

/**
 * Body contract: length, content type, and writing into a sink.
 */
public abstract class b0 {

    public abstract long a();

    public abstract okhttp3.MediaType b();

    public abstract void a(okio.BufferedSink sink) throws java.io.IOException;
}
