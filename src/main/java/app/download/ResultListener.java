/*
 * Multi-purpose adapter whose single target is cast to the type each callback needs. That type is
 * a location manager in onSuccess, a card-order view model in apply, an API result in onKey, and
 * an add-ons card in onToggled. Only the method matching the target's actual type can be called;
 * the others throw ClassCastException.
 */
package app.download;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import app.account.callbacks.AccountView;

import app.api.providers.HandlerMap;

import app.callbacks.BonusCallbacks;

import app.core.Preconditions;

import app.dashboard.birthday.BirthdayCard;

import app.home2.AdapterItem;

import app.model2.ShopCountry;
import app.model2.SpherePreHook;

import addon.AddonsCard;

import collections.CollectionUtils;

import com.alsabex.selfcare.core.controller.network.AsyncLocationManager;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;

import dashboard.data.BaseplanDataCard;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import logging.Logger2;

import io.reactivex.functions.BiFunction;

import com.google.android.gms.tasks.OnSuccessListener;

import transport.error.ApiResult;

public final class ResultListener implements OnSuccessListener, BaseCardView.ExpandListener, BirthdayCard.BirthdayCardCallback, BiFunction, HandlerMap.KeyCallback {
    public final Object target;

    public ResultListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        AsyncLocationManager this$0 = (AsyncLocationManager) this.target;
        Location it2 = (Location) obj;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        // A null last-known location leaves the manager's stored location unchanged; only a found
        // location is stored and logged.
        if (it2 != null) {
            this$0.setLastLocation(it2);
            Logger2.tag("AsyncLocationManager").debug("last known location found lat " + it2.getLatitude() + " lng " + it2.getLongitude());
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        SphereCardOrderViewModelV2 this$0 = (SphereCardOrderViewModelV2) this.target;
        SpherePreHook spherePreHook = (SpherePreHook) obj;
        Iterable countriesList = (List) obj2;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter(spherePreHook, "spherePreHook");
        Preconditions.checkNotNullParameter(countriesList, "countriesList");
        // The posted list always starts with a blank ShopCountry before the given countries, so
        // countries [A, B] become [blank, A, B].
        this$0.getAddressListLiveData().postValue(kotlin.collections.CollectionsKt.plus((java.util.Collection) kotlin.collections.CollectionsKt.plus((java.util.Collection) EmptyList.INSTANCE, new ShopCountry("", "")), countriesList));
        User user = spherePreHook.getUser();
        // z becomes true only for a non-null user with a non-empty nationality.
        boolean z = false;
        if (user != null) {
            String nationality = user.getNationality();
            if (nationality != null && nationality.length() > 0) {
                z = true;
            }
        }
        if (z) {
            Iterator it2 = countriesList.iterator();
            Object found;
            while (true) {
                if (!it2.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it2.next();
                // Linear search for the first country whose alpha-3 code equals the user's
                // nationality; later matches are ignored.
                if (Preconditions.equalsNullable(((ShopCountry) next).getAlpha3Code(), spherePreHook.getUser().getNationality())) {
                    found = next;
                    break;
                }
            }
            ShopCountry shopCountry = (ShopCountry) found;
            // With no match, the selected address is left as it was.
            if (shopCountry != null) {
                this$0.getSelectedAddressLiveData().postValue(shopCountry);
            }
            // Both paths return the pre-hook unchanged. This function only adds side effects on
            // the view model before the pre-hook flows on.
            return spherePreHook;
        }
        return spherePreHook;
    }

    /**
     * The target is the result, and the key object is the view that receives it.
     */
    @Override
    public void onKey(Object obj) {
        ((AccountView) obj).onEmpty((ApiResult) this.target);
    }

    @Override
    public void onToggled(AdapterItem adapterItem, boolean z) {
        AddonsCard this$0 = (AddonsCard) this.target;
        // The container is told whether this card is a baseplan data card before the visibility
        // changes.
        Preconditions.checkNotNullParameter(this$0, "this$0");
        ((DashboardCardContainerGraphApi) ((BonusCallbacks) this$0.getCallback()).payload).onCardToggled((Object) this$0 instanceof BaseplanDataCard);
        // Exactly one container shows: the small one when
        // expanded, the large one otherwise.
        ViewGroup viewGroup = this$0.getSmallContainer();
        // A missing container is skipped, leaving the other one to toggle alone.
        if (viewGroup != null) {
            viewGroup.setVisibility(this$0.expanded ? View.VISIBLE : View.GONE);
        }
        ViewGroup viewGroup2 = this$0.getLargeContainer();
        if (viewGroup2 != null) {
            viewGroup2.setVisibility(!this$0.expanded ? View.VISIBLE : View.GONE);
        }
    }
}
