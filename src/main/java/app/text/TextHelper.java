/*
 * Stateless static helpers that build strings with StringBuilder, scale and offset ints, and
 * append RecyclerView or XmlPullParser details into a caller's builder. Concat overloads differ
 * only in argument types and an optional presize capacity.
 */
package app.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
  /**
   * Multiplies before dividing, so truncation happens once: (7*3)/2+1 = 11. A zero divisor throws
   * ArithmeticException, and a large value*multiplier can overflow int.
   */
  public static int scaleOffset(int value, int multiplier, int divisor, int offset) {
    return ((value * multiplier) / divisor) + offset;
  }

  /**
   * String.valueOf turns a null s into "null", so null gives 4 + offset.
   */
  public static int lengthOffset(String s, int offset) {
    return String.valueOf(s).length() + offset;
  }

  /**
   * Capacity only presizes the builder and never limits output: (8, "id=", 5) gives "id=5".
   */
  public static String concat(int capacity, String s, int i) {
    return new StringBuilder(capacity)
        .append(s).append(i)
        .toString();
  }

  public static String concat(int capacity, String s, int i, String s1, int i1) {
    return new StringBuilder(capacity)
        .append(s).append(i).append(s1).append(i1)
        .toString();
  }

  public static String concat(int capacity, String s, String s1) {
    return new StringBuilder(capacity)
        .append(s).append(s1)
        .toString();
  }

  public static String concat(int capacity, String s, String s1, String s2) {
    return new StringBuilder(capacity)
        .append(s).append(s1).append(s2)
        .toString();
  }

  /**
   * Writes into the caller's builder, which keeps the added text: a space, the view, then adapter,
   * layout manager and context.
   */
  public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
    builder.append(" ").append(view.toString()).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
    return builder.toString();
  }

  public static String concat(String s, Fragment fragment, String s1) {
    // Seeding with String.valueOf(s) makes a null s start the result with "null".
    return new StringBuilder(String.valueOf(s))
        .append(fragment)
        .append(s1)
        .toString();
  }

  public static String concat(String s, Object obj) {
    return new StringBuilder(String.valueOf(s))
        .append(obj).toString();
  }

  public static String concat(String s, String s1) {
    return new StringBuilder(String.valueOf(s))
        .append(s1).toString();
  }

  public static String concat(String s, String s1, String s2) {
    return new StringBuilder(String.valueOf(s)).append(s1).append(s2).toString();
  }

  /**
   * Mutates the passed builder, so repeated calls keep growing the same text.
   */
  public static String appendAll(StringBuilder builder, String s, String s1) {
    builder.append(s);
    builder.append(s1);
    return builder.toString();
  }

  public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String s) {
    builder.append(parser.getPositionDescription());
    builder.append(s);
    return builder.toString();
  }

  /**
   * Returns the builder, not a String, so callers can keep appending.
   */
  public static StringBuilder newBuilder(int capacity, String s, String s1, String s2, String s3) {
    return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3);
  }

  public static StringBuilder newBuilder(String s) {
    return new StringBuilder().append(s);
  }

  public static String concatInt(String s, int i) {
    return new StringBuilder(String.valueOf(s))
        .append(i)
        .toString();
  }
}
