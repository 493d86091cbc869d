package app.loader.tasks;

import app.loader.provider.Provider;
import app.loader.store.ValueStore;
import app.loader.tasks.common.ValueProvider;

public class LoadTask implements Runnable {
  public final Task state;

  public LoadTask(Task task) {
    state = task;
  }

  /**
   * Creates the task's store on first run.
   */
  @Override
  public void run() {
    Task task = state;
    // Only the first run builds a store, and later runs keep it. The source must be a Provider, or
    // the cast throws.
    if (task.store == null) {
      ValueProvider<String> values = ((Provider) task.source).valueProvider;
      task.store = new ValueStore(values);
    }
  }
}
