/*
 * Runs when a boost button in the grid is tapped, and routes the chosen boost. A boost with an
 * action is dispatched to the card's action handler; if the security lock is on, the account
 * dialog is shown instead. A boost without an action is pushed to the purchase events of the
 * card's DashboardViewModel.
 */
package boost;

import app.analytics2.IActionTypeController;
import app.boost.BoostListItem;
import app.callbacks7.DashboardViewModel;

import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import java.util.Objects;

public final class BoostClickAction implements Runnable {
    public final BoostCard card;
    public final BoostListItem boostModel;

    @Override
    public final void run() {
        final BoostCard card = this.card;
        final BoostListItem boostModel = this.boostModel;
        // A null card fails fast with a NullPointerException.
        Objects.requireNonNull(card);
        if (boostModel.action != null) {
            if (DialogLauncher.isSecurityLockEnabled()) {
                DialogLauncher.showAccountDialog(card.context);
            }
            else {
                final IActionTypeController actionHandler = card.actionHandler;
                if (actionHandler != null) {
                    // A null handler drops the action silently.
                    actionHandler.onAction(boostModel.action, null);
                }
            }
        }
        else {
            final DashboardViewModel boostRepository = card.boostRepository;
            // Requires the card's view model; a null repository throws a NullPointerException
            // here.
            Objects.requireNonNull(boostRepository);
            boostRepository.getPurchaseEvents().onNext(boostModel);
        }
    }

    public BoostClickAction(final BoostCard card, final BoostListItem boostModel) {
        this.card = card;
        this.boostModel = boostModel;
    }
}
