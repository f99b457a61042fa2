/*
 * Interface with no members; EMPTY is a shared anonymous instance of it.
 */
package app.onboarding;

public interface Defaults {
  Defaults EMPTY = new Defaults() {
  };
}
