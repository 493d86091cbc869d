package g;

import java.io.File;

public class a0 extends b0 {

    public final File b;

    public final u a;

    public a0(u contentType, File file) {
        this.a = contentType;
        this.b = file;
    }

    @Override
    public long a() {
        // File.length gives 0 for a file that does not exist.
        return b.length();
    }

    @Override
    public u b() {
        return a;
    }

    @Override
    public void a(h.f_2 sink) {
        h.w source = null;

        try {
            source = h.o.a(b);

            // The source is closed in finally even when writing fails.
            sink.a(source);
        } finally {
            g.h0.c_2.a(source);
        }
    }
}
