/*
 * Applies each quilt load result to the quilt fragment and its list adapter. On success it
 * publishes any survey id and shows or hides the bottom sticky and treasure views by whether page
 * widgets exist. It then binds each page widget to the fragment's root view and expands the cards
 * of widgets whose tag matches the fragment's selected tag. Finally it clears that tag and hands
 * the widget list to the adapter. On maintenance it maps the error into dialog data, then shows an
 * overlay error dialog or dismisses the current one; other results are ignored.
 */
package app.quilt;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.common.CommonHelpers;
import app.core.Preconditions;
import app.recycler2.MultiTypeAdapter;
import app.survey.SurveyEvents;
import app.survey3.SurveyItem;
import app.survey3.SurveyResponse;
import app.tile.ExpandableCard;
import app.ui.click2.DashboardErrorData;
import app.ui.click2.DashboardErrorDialog;

import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;

import quilt.response.QuiltResponse;

import quilt2.QuiltDataSource;

import support2.ZendeskOption;

import ui.components.ComponentBlock;

import java.util.ArrayList;
import java.util.List;

public final class QuiltStateObserver implements Observer {

    private final QuiltV2Fragment fragment;
    private final MultiTypeAdapter adapter;

    public QuiltStateObserver(QuiltV2Fragment fragment, MultiTypeAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object o) {
        QuiltV2Fragment fragment = this.fragment;
        MultiTypeAdapter adapter = this.adapter;
        // The observer is raw-typed, so a value that is not a QuiltResult fails here with
        // ClassCastException.
        QuiltDataSource.QuiltResult result = (QuiltDataSource.QuiltResult) o;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(adapter, "$adapter");
        if (result instanceof QuiltDataSource.QuiltResult.Success) {
            QuiltResponse response = ((QuiltDataSource.QuiltResult.Success) result).response;
            SurveyResponse surveyResponse = response.metadata;
            // Metadata and its survey are both optional, and the survey event is published only
            // when both exist.
            SurveyItem survey = surveyResponse != null ? surveyResponse.getSurvey() : null;
            if (survey != null) {
                SurveyEvents.INSTANCE.publish(survey.getId());
            }

            List<ComponentBlock> pageWidgets = response.pageWidgets;
            View bottomSticky = fragment.bottomStickyView;
            if (bottomSticky == null) {
                // Either way this branch throws, so a missing sticky view aborts the update before
                // any widget is bound.
                Preconditions.throwUninitialized("btmSticky");
                throw null;
            }

            // XOR with true negates isEmpty: two page widgets give VISIBLE, and none gives GONE.
            bottomSticky.setVisibility(pageWidgets.isEmpty() ^ true ? View.VISIBLE : View.GONE);
            View treasureView = fragment.treasureView;
            if (treasureView == null) {
                Preconditions.throwUninitialized("treasureView");
                throw null;
            }

            treasureView.setVisibility(pageWidgets.isEmpty() ^ true ? View.VISIBLE : View.GONE);


            for(ComponentBlock block : pageWidgets) {

                // requireView throws if the fragment has no view, which stops binding partway
                // through the list.
                View root = fragment.requireView();
                Preconditions.checkNotNullMessage(root, "requireView()");
                block.bindView(root, fragment.listener);
            }

            List<ComponentBlock> widgetList = response.widgetList;
            List<ComponentBlock> taggedBlocks = new ArrayList<>();
            for(ComponentBlock block : widgetList) {
                ZendeskOption blockTag = block.getTag();
                // A block with no tag, or a tag without a name, contributes null to this
                // comparison.
                if (Preconditions.equalsNullable( (blockTag!=null ? blockTag.getName() : null), fragment.getSelectedTag())) {
                    taggedBlocks.add(block);
                }
            }


            // expand the cards in the headers of the blocks that match the pending tag
            for(ComponentBlock block : taggedBlocks) {

                ComponentBlock.BlockHeader header = block.getHeader();
                if (header != null) {
                    Iterable components = header.getComponents();
                    if (components != null) {
                        List<ExpandableCard> cards = new ArrayList<>();

                        // Header components are untyped, so only ExpandableCard instances are
                        // collected and other kinds are left untouched.
                        for(Object component : components) {
                            if (component instanceof ExpandableCard) {
                                cards.add((ExpandableCard) component);
                            }
                        }

                        for(ExpandableCard card : cards) {
                            ExpandableCard.Data data = card.getData();
                            // Cards without data are skipped rather than failing.
                            if (data == null) {
                                continue;
                            }
                            data.setExpanded(true);
                        }
                    }
                }


            }

            // The selected tag is cleared after one use, so the next result does not expand the
            // same cards again.
            fragment.setSelectedTag(null);
            // The expansion flags are set before setData, so the adapter receives the widgets
            // already expanded.
            adapter.setData(widgetList);
            Bundle arguments = fragment.getArguments();
            if (arguments!=null) {
                // getInt returns 0 when arg_pos is absent, so the shared position then becomes 0.
                int position = arguments.getInt("arg_pos");
                fragment.getSharedViewModel().position.postValue(position);
            }

            ClevertapUtils.INSTANCE.trackQuilt(response);
        } else if (result instanceof QuiltDataSource.QuiltResult.Maintenance) {
            QuiltDataSource.QuiltResult.Maintenance maintenance = (QuiltDataSource.QuiltResult.Maintenance) result;
            ErrorData errorData = maintenance.errorData;
            Number code = maintenance.code;
            DashboardErrorData dialogData = (new CommonHelpers()).mapError(errorData);
            DialogFragment tracker = fragment.tracker;
            Dialog dialog;
            boolean showing;
            // showing is true only when a tracked dialog fragment currently has a dialog on
            // screen; it gates both creating and dismissing.
            if (tracker != null && (dialog = tracker.getDialog()) != null) {
                showing = dialog.isShowing();
            } else {
                showing = false;
            }

            // Overlay actions open a new error dialog unless one is already showing, and any other
            // action type dismisses a showing dialog instead.
            if (dialogData.getCardAction().getType() == CardAction.Type.OVERLAY) {
                if (!showing) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dialog_data_key", dialogData);
                    // The code is optional; without it the bundle carries only the mapped dialog
                    // data.
                    if (code !=null) {
                        bundle.putInt("code",code.intValue());
                    }

                    DashboardErrorDialog dialogFragment = new DashboardErrorDialog();
                    dialogFragment.setArguments(bundle);
                    // The new dialog is tracked even if it is never added; until it has a dialog,
                    // the next showing check counts it as not showing.
                    fragment.tracker = dialogFragment;
                    // Adding is skipped while the activity is not alive or absent, so no
                    // transaction runs against a missing host.
                    if (fragment.isActivityAlive()) {
                        DashboardErrorDialog errorDialog = fragment.tracker;
                        if (errorDialog !=null) {
                            FragmentActivity activity = fragment.getActivity();
                            if (activity !=null) {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager !=null) {
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // Added by tag through a plain transaction; commit schedules
                                    // the add rather than performing it at once.
                                    transaction.add(errorDialog,"DashboardErrorDialog");
                                    transaction.commit();
                                }
                            }
                        }
                    }
                }
            } else if (showing) {
                DialogFragment currentDialog = fragment.tracker;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
            }


        }
    }
}
