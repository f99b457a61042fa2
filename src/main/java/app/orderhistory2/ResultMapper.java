/*
 * Maps one RxJava value in one of two ways, chosen by the kind passed at construction. Kind 0
 * posts a Throwable to the view model held in source and turns it into the HistoryError result.
 * Any other kind turns a RoamingStatus into a RoamingInfo keyed by the string held in source.
 */
package app.orderhistory2;

import app.roaming.RoamingInfo;
import settings.RoamingStatus;

import app.viewmodel.UiStateViewModel;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.EmptyList;

import settings.RoamingPopupItem;

public final class ResultMapper implements Function {
    public final int kind;
    public final Object source;

    @Override
    public final Object apply(Object obj) {
        // source must match the branch taken: a DelegatingViewModel for kind 0 and a String
        // otherwise, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                UiStateViewModel viewModel = (DelegatingViewModel) this.source;
                Throwable error = (Throwable) obj;
                // The error is posted to the view model's state before HistoryError is returned.
                viewModel.postError(error);
                return DelegatingViewModel.HistoryResult.HistoryError.INSTANCE;
            }
            default: {
                String realKey = (String) this.source;
                RoamingStatus status = (RoamingStatus) obj;
                String name = status.getTitle();
                Object value = status.getSelected();
                String valueText;
                // Only a String selection is kept; null or any other type becomes an empty string,
                // so an Integer selection of 3 gives an empty value text.
                if (value != null) {
                    if (value instanceof String) {
                        valueText = (String) value;
                    } else {
                        valueText = null;
                    }
                    if (valueText == null) {
                        valueText = "";
                    }
                } else {
                    valueText = "";
                }
                List<RoamingPopupItem> options = status.getList();
                // Null options are removed, and a missing list becomes an empty list, so
                // RoamingInfo never receives null here.
                List list = options != null ? CollectionsKt.filterNotNull(options) : EmptyList.INSTANCE;
                return new RoamingInfo(realKey, name, valueText, list);
            }
        }
    }

    public ResultMapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }
}
