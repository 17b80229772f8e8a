/*
 * Appends a prefix, a long value and a suffix to a builder, in that order.
 */
package app.adapters;

public final class StringAppender {
   public static void appendAll(StringBuilder sb, String pre, long val, String post) {
      sb.append(pre);
      sb.append(val);
      sb.append(post);
   }
}
