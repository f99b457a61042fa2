/*
 * Condition that passes every check, returning true without inspecting any state.
 */
package app.flag;

public class TrueCondition implements Condition {
    @Override
    public boolean check() {
        return true;
    }
}
