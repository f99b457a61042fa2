/*
 * A thread-local whose value starts as Boolean false on each thread.
 */
package app.apiclient;

public final class BooleanThreadLocal extends  ThreadLocal {
  @Override
  public final Object initialValue() {
    return false;
  }
}
