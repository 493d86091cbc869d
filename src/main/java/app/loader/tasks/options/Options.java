/*
 * Immutable bundle of two flags, a number and an extra object; DEFAULT holds false, false, 0 and
 * null.
 */
package app.loader.tasks.options;

public class Options {
  public static final Options DEFAULT = new Options(false, false, 0, null);

  public final boolean firstFlag;
  public final boolean secondFlag;
  public final int number;
  public final Object extra;

  public Options(boolean firstFlag, boolean secondFlag, int number, Object extra) {
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.number = number;
    this.extra = extra;
  }
}
