/*
 * Opens the credit card update screen for a card. It puts the lastFour and cardType strings into a
 * new CardUpdateConfig, publishes the config through the static CardUpdateConfig.current and
 * starts CreditCardUpdateDialog from the application context.
 */
package app.main.helpers;

import android.content.Context;
import android.content.Intent;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.dialog.CreditCardUpdateDialog;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class OpenCardUpdateRunnable implements Runnable {
    public final String cardType;

    public final String lastFour;
    public final LegacyDashboardActivity this$0;
    /**
     * Argument order is lastFour first, then cardType; swapping them would swap the two fields
     * silently.
     */
    public OpenCardUpdateRunnable(String str, String str2, LegacyDashboardActivity activity) {
        lastFour = str;
        cardType = str2;
        this$0 = activity;
    }

    @Override
    public final void run() {
        String lastFour = this.lastFour;
        String cardType = this.cardType;
        LegacyDashboardActivity this$0 = this.this$0;

        Preconditions.checkNotNullParameter(lastFour, "$lastFour");
        Preconditions.checkNotNullParameter(cardType, "$cardType");
        Preconditions.checkNotNullParameter(this$0, "this$0");
        CreditCardUpdateDialog.CardUpdateConfig cardUpdateConfig2 = new CreditCardUpdateDialog.CardUpdateConfig();
        cardUpdateConfig2.lastFour = lastFour;
        cardUpdateConfig2.cardType = cardType;
        Context appContext = this$0.getApplicationContext();
        // The config goes into a static field rather than the intent, and it is set before
        // startActivity so it is in place at launch. Each run overwrites the previous config.
        CreditCardUpdateDialog.CardUpdateConfig.current = cardUpdateConfig2;
        Intent intent = new Intent(appContext, CreditCardUpdateDialog.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
        // application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
