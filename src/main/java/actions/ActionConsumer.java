/*
 * Responds to a value emitted to an RxJava Consumer with one of three routines, chosen by the mode
 * given at construction. Modes 0 and 1 take the emitted Uri and a poll, build share text from
 * string resources, and show it through a QuanoVexResultShareSheetManager. They then post a
 * DeferredAction onto the sheet's view. Any other mode emits a confirm result on a
 * SettingsViewModel.
 */
package actions;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks5.DeferredAction;

import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class ActionConsumer implements Consumer {

    /**
     * Selects the branch in accept: 0 and 1 are share flows, and every other value is the settings
     * branch.
     */
    public final int mode;
    /**
     * Mode 0 does not read this; it is a BonusScreenFragment for mode 1 and a SettingsViewModel
     * otherwise.
     */
    public final Object owner;
    /**
     * A Map for mode 0, a Poll for mode 1, and the value forwarded in the confirm result
     * otherwise.
     */
    public final Object payload;

    public ActionConsumer(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object source) {
        switch (mode) {
            case 0: {
                // Expects the keys poll, btm_sheet_mgr and btm_sheet_view. Each is type-checked,
                // so a missing or mistyped entry ends the branch without showing anything.
                Map params = (Map) payload;
                Uri uri = (Uri) source;
                Object pollValue = params.get("poll");
                Poll poll = pollValue instanceof Poll ? (Poll) pollValue : null;
                if (poll != null) {
                    Object managerValue = params.get("btm_sheet_mgr");
                    QuanoVexResultShareSheetManager btmSheetMgr = managerValue instanceof QuanoVexResultShareSheetManager ? (QuanoVexResultShareSheetManager) managerValue : null;
                    if (btmSheetMgr != null) {
                        Object viewValue = params.get("btm_sheet_view");
                        View btmSheet = viewValue instanceof View ? (View) viewValue : null;
                        if (btmSheet != null) {
                            Context ctx = btmSheet.getContext();
                            if (ctx != null) {
                                String string = ctx.getString(R.string.branch_scheme);
                                String string2 = btmSheet.getContext().getString(R.string.polling_game_share_text, poll.getQuestion(), string, poll.getId());
                                btmSheetMgr.show(btmSheet, new QuanoVexResultShareSheetManager.ShareRequest(poll, uri, string2));
                                // The manager's sheetView is read only after show, so the deferred
                                // action is posted only when show has left a view in place.
                                View view = btmSheetMgr.sheetView;
                                if (view != null) {
                                    view.post(new DeferredAction(btmSheetMgr, 1));
                                }
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                BonusScreenFragment fragment = (BonusScreenFragment) owner;
                Poll poll = (Poll) payload;
                Uri uri = (Uri) source;
                String scheme = fragment.getString(R.string.branch_scheme);
                String shareText = fragment.getString(R.string.polling_game_share_text, poll.getQuestion(), scheme, poll.getId());
                QuanoVexResultShareSheetManager.ShareRequest request = new QuanoVexResultShareSheetManager.ShareRequest(poll, uri, shareText);
                // There are no null checks here, so the fragment must already have a view holding
                // coordinator_container when the Uri arrives.
                ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.coordinator_container);
                View sheetRoot = container.findViewById(R.id.refer_bottom_sheet_root);
                if (sheetRoot == null) {
                    // Bottom sheet not in the layout yet: inflate it into the container
                    View inflated = fragment.getLayoutInflater().inflate(R.layout.refer_bottom_sheet, container, false);
                    // findViewById also matches the inflated view itself, so this works whether
                    // the root id sits on the top view or on a child.
                    sheetRoot = inflated.findViewById(R.id.refer_bottom_sheet_root);
                    container.removeView(inflated);
                    container.addView(inflated);
                }
                // The manager is created lazily and kept on the fragment, so later shares reuse
                // the same instance.
                if (fragment.pollShareSheetManager == null) {
                    fragment.pollShareSheetManager = new QuanoVexResultShareSheetManager();
                }
                fragment.pollShareSheetManager.show(sheetRoot, request);
                QuanoVexResultShareSheetManager manager = fragment.pollShareSheetManager;
                View sheetView = manager.sheetView;
                if (sheetView != null) {
                    sheetView.post(new DeferredAction(manager, 1));
                }
                break;
            }
            default: {
                SettingsViewModel viewModel = (SettingsViewModel) owner;
                Object value = payload;
                // The false flag and the payload are sent together on uiEvents.
                viewModel.uiEvents.onNext(new SettingsViewModel.UiEvent.ConfirmResult(false, value));
                break;
            }
        }
    }

}
