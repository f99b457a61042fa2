package toggle;

import app.menu.BaseMenuItem;
import app.prefs2.BooleanPreference;

/**
 * Switch state of a debug menu item, read from and written straight to one boolean preference.
 */
public class OverrideToggle implements BaseMenuItem.ToggleState {
    public final BooleanPreference preference;

    public OverrideToggle(BooleanPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean isChecked() {
        return preference.getValue();
    }

    @Override
    public void setChecked(boolean checked) {
        preference.setValue(checked);
    }

    @Override
    public boolean isDisabled() {
        return false;
    }
}
