package app.loader.store;

import app.loader.tasks.common.ValueProvider;

/**
 * Keeps the values of one provider.
 */
public class ValueStore {
  public final ValueProvider<String> values;

  public ValueStore(ValueProvider<String> values) {
    this.values = values;
  }
}
