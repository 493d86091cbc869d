/*
 * Fixed int identifiers for named feedback-screen elements: app bar button, background, close
 * button and title, then screen background, input background, hint and text, and plain text.
 */
package app.feedback.res;

public final class FeedbackIds {
  /**
   * Values rise by one in declaration order.
   */
  public final static int feedback_appbar_action_button = 2131099757;
  public final static int feedback_appbar_background = 2131099758;
  public final static int feedback_appbar_close_button = 2131099759;
  public final static int feedback_appbar_title = 2131099760;
  public final static int feedback_background = 2131099761;
  public final static int feedback_input_background = 2131099762;
  public final static int feedback_input_hint = 2131099763;
  public final static int feedback_input_text = 2131099764;
  public final static int feedback_text = 2131099765;
}
