/*
 * Holds one static boolean that starts false and any class may change.
 */
package app.common2;

public class Flags {
  public static boolean flag = false;
}
