/*
 * Fixed int identifiers, one per named logo or close-icon image.
 */
package app.feedback.res;

public final class DrawableIds {
  public static final int bf_bugfender_logo = 2131230866;
  public static final int bf_ic_close = 2131230867;

  public static final int bugfender_logo = 2131230884;
}
