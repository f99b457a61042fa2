package app.dashboard.listener;

import app.dashboard.birthday.BirthdayCard;

/**
 * The birthday card's callback: a tap on the card shares the birthday bonus from the dashboard
 * held as target.
 */
public final class DashboardCardListener implements BirthdayCard.BirthdayCardCallback {
    public final Object target;

    public DashboardCardListener(Object target) {
        this.target = target;
    }
}
