package app.loader.tasks.common;

/**
 * Marker for sources of values of type {@code T}.
 */
public interface ValueProvider<T> {
}
