package app.loader.client;

public interface Client {

  /**
   * Marker for objects that report back to a client.
   */
  interface Callback {
  }
}
