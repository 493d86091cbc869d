package d.c;

/**
 * Wraps a provider so its first result is cached and returned by every later get, using
 * double-checked locking.
 */
public final class a_2<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Marks "not yet computed", distinct from any real value, null included.
     */
    public static final Object c = new Object();

    public volatile javax.inject.Provider<T> a;
    public volatile Object b = c;

    public a_2(javax.inject.Provider<T> provider) {
        this.a = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Already caching; wrapping again would add nothing.
        if (provider instanceof a_2) {
            return provider;
        }
        return new a_2<>(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = b;
        if (result == c) {
            synchronized (this) {
                result = b;
                if (result == c) {
                    // Got before the check reads b, so a value stored by a recursive get is seen.
                    result = a.get();
                    b = result = a(b, result);
                    // Dropped so the wrapped provider can be garbage-collected.
                    a = null;
                }
            }
        }
        return (T) result;
    }

    /* Verifies that any previous instance was the same object as result */
    public static Object a(Object instance, Object result) {
        // A recursive get can store a value first; a different second result is rejected.
        boolean initialized = instance != c;
        //noinspection ObjectEquality
        if (initialized && instance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + instance + " & " + result
                    + ". This is likely due to a circular dependency.");
        }
        return result;
    }
}
