package app.loader.tasks;

/**
 * Marker for objects that receive values of type {@code A}.
 */
public interface Receiver<A> {
}
