/*
 * Runnable that gives a shared Task its ValueStore, built from the valueProvider of the Provider
 * held as source.
 */
package app.loader.tasks;

import app.loader.provider.Provider;
import app.loader.store.ValueStore;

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
    // Because of the null check, repeated runs keep the first store.
    if (state.store == null) {
      state.store = new ValueStore(((Provider) state.source).valueProvider);
    }
  }
}
