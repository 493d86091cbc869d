/*
 * Implements Client.Callback declaring no methods, holding only its shared Task.
 */
package app.loader.tasks;

import app.loader.client.Client;

public class FetchCallback implements Client.Callback {
  public final Task state;

  public FetchCallback(Task task) {
    state = task;
  }

}
