/*
 * Fixed int identifiers for named views: app bar, root group, title and message text, two input
 * fields, close icon and positive action.
 */
package app.feedback.res;

public final class ViewIds {
  public static final int appbar_rl = 2131361886;
  public static final int bugfender_tv = 2131361911;
  public static final int close_iv = 2131361953;
  public static final int feedback_message_et = 2131362017;
  public static final int feedback_title_et = 2131362018;
  public static final int message_tv = 2131362074;
  public static final int positive_action_tv = 2131362165;
  public static final int root_vg = 2131362177;
  public static final int title_tv = 2131362282;
}
