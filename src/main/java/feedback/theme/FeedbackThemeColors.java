/*
 * Serializable set of public, mutable int fields for the app bar, background, text and input
 * parts. Each field starts at the FeedbackIds constant of the matching name, so a caller may
 * replace only some of them.
 */
package feedback.theme;

import app.feedback.res.FeedbackIds;

import java.io.Serializable;

public class FeedbackThemeColors implements Serializable
{
  public int appbarBackground = FeedbackIds.feedback_appbar_background;
  public int appbarTitle = FeedbackIds.feedback_appbar_title;
  public int appbarCloseButton = FeedbackIds.feedback_appbar_close_button;
  public int appbarActionButton = FeedbackIds.feedback_appbar_action_button;

  public int background = FeedbackIds.feedback_background;
  public int text = FeedbackIds.feedback_text;

  public int inputBackground = FeedbackIds.feedback_input_background;
  public int inputText = FeedbackIds.feedback_input_text;
  public int inputHint = FeedbackIds.feedback_input_hint;
}
