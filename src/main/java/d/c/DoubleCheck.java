/*
 * Wraps a provider so that its first get result is computed once and cached, using double-checked
 * locking on the volatile instance field. The static factory avoids wrapping twice, and
 * reentrantCheck rejects a recursive get that produced a different object.
 */
package d.c;

public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Sentinel meaning no cached value; it differs from null, so a provider that returns null
     * still has that null cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        if (provider instanceof DoubleCheck) {
            // Already caching, so it is returned as is instead of nested.
            return provider;
        }
        return new DoubleCheck<>(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // Got before the check reads instance, so a value stored by a recursive get is seen.
                    result = provider.get();
                    instance = result = reentrantCheck(instance, result);
                    // Dropped after caching so the provider and whatever it holds can be
                    // collected; later gets never reach it.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /* Verifies that any previous instance was the same object as result */
    public static Object reentrantCheck(Object instance, Object result) {
        // Example: an outer get keeps A only if a nested get stored nothing or the same A; a
        // nested B makes it throw.
        boolean initialized = instance != UNINITIALIZED;
        //noinspection ObjectEquality
        if (initialized && instance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + instance + " & " + result
                    + ". This is likely due to a circular dependency.");
        }
        return result;
    }
}
