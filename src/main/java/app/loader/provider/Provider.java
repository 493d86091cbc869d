package app.loader.provider;

import app.loader.tasks.common.ValueProvider;

/**
 * A task source that hands out string values.
 */
public class Provider {
  public ValueProvider<String> valueProvider;
}
