/*
 * Holds a single fixed int identifier, for the feedback screen.
 */
package app.feedback.res;

public final class LayoutIds {
  public final static int bf_feedback_screen = 2131558457;
}
