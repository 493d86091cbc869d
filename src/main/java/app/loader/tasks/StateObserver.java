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
    Task task = state;
    if (options == null) {
      options = Options.DEFAULT;
    }
    boolean firstFlag = options.firstFlag;
    int number = options.number;
    boolean secondFlag = options.secondFlag;
    // The constructor takes secondFlag before number, and the last argument is always null,
    // whatever the input held.
    task.options = new Options(firstFlag, secondFlag, number, null);
  }
}
