package app.loader.tasks;

import app.loader.store.ValueStore;
import app.loader.tasks.options.Options;

/**
 * The state the loader tasks share: where values come from, where they are kept, and the options.
 */
public class Task {
  public Object source;
  public ValueStore store;
  public Options options;
}
