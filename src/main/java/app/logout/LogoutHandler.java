package app.logout;

import logging.Logger2;

/**
 * Told of a logout that happens while the plan-upgrade banner is offered, with the bank the
 * user's card belongs to.
 */
public class LogoutHandler {
    private static final LogoutHandler INSTANCE = new LogoutHandler();

    public static LogoutHandler getInstance() {
        return INSTANCE;
    }

    public void onLogout(String bankName) {
        Logger2.tag("LogoutHandler").debug("logout with upgrade banner available, bank=" + bankName);
    }
}
