package app.loader.tasks;

import app.loader.tasks.options.Options;

public class StateObserver implements Receiver<Options> {
  public final Task state;

  public StateObserver(Task task) {
    state = task;
  }

  /**
   * Stores a copy of the received options, falling back to the defaults.
   */
  public void applyState(Object object) {
    // A null passes the cast and falls back to DEFAULT. Any other non-Options type throws
    // ClassCastException.
    Options options = (Options) object;
    if (options == null) {
      options = Options.DEFAULT;
    }
    // The constructor takes secondFlag before number, and the last argument is always null,
    // whatever the input held.
    state.options = new Options(options.firstFlag, options.secondFlag, options.number, null);
  }
}
