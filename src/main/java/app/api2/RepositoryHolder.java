/*
 * Exposes three Disposable handles and an empty Extras settings type.
 */
package app.api2;

import io.reactivex.disposables.Disposable;

public interface RepositoryHolder {

    Disposable getPrimary();

    Disposable getSecondary();

    Disposable getTertiary();

    Extras getSettings();

    interface Extras {

    }

}
