/*
 * Maps discount, add-on and bill payloads for RxJava streams, the constructor integer choosing one
 * of five branches in apply. Two branches build values from a raw JSON array or a response field.
 * One splits a widget list into the parts of a discount screen. The last two return Observables,
 * so they suit flatMap or flattening steps rather than a plain map. Any type other than 0 to 3
 * runs the last branch.
 */
package app.mapping2;

import account.ApiService;
import app.common.CommonHelpers;
import app.component.BottomStickyComponent;
import app.component.ListComponent;
import app.parser.BoostAddonsResponse;
import app.tile2.CheckboxTile;
import app.tile2.ImageRadioExpandableTile;
import app.tile2.TileButtonFooterComponent;
import app.tile2.TileComponent;
import app.widget2.WidgetList;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DiscountAddonResponse;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Triple;

import org.json.JSONArray;

public final class DiscountMapper implements Function {
    public static final DiscountMapper DISCOUNT_LIST_MAPPER = new DiscountMapper(0);
    public static final DiscountMapper BILL_GROUP_MAPPER = new DiscountMapper(1);
    public static final DiscountMapper DISCOUNT_RESPONSE_MAPPER = new DiscountMapper(2);
    public static final DiscountMapper OBSERVABLE_MAPPER = new DiscountMapper(3);
    public static final DiscountMapper OBSERVABLE_LIST_MAPPER = new DiscountMapper(4);
    /**
     * Fixed at construction; selects the branch on each apply call.
     */
    public final int type;

    public DiscountMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object res) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(res, "it");
                // Builds the add-on response from the JSON array; the null check runs before the
                // cast.
                return new BoostAddonsResponse((JSONArray) res);
            case 1:
                Intrinsics.checkNotNullParameter(res, "it");
                WidgetList widgetList = (WidgetList) res;
                // Collects lists whose first tile is a radio expandable tile. Null or empty lists
                // are skipped so first() is never called on them.
                List<ListComponent> listComponents = CollectionsKt.filterIsInstance(widgetList.getWidgets(), ListComponent.class);
                ArrayList<ListComponent> arrayList = new ArrayList<>();
                for (ListComponent listComponent : listComponents) {
                    boolean z = false;
                    Collection<TileComponent> collection = listComponent.getComponents();
                    boolean isEmpty = collection == null || collection.isEmpty();
                    if (!isEmpty) {
                        List<TileComponent> components = listComponent.getComponents();
                        Intrinsics.checkNotNull(components);
                        if (CollectionsKt.first(components) instanceof ImageRadioExpandableTile) {
                            z = true;
                        }
                    }
                    if (z) {
                        arrayList.add(listComponent);
                    }
                }
                // Uses first(), not firstOrNull, so a widget list with no such radio list throws
                // NoSuchElementException; this part is required.
                ListComponent radioList = CollectionsKt.first(arrayList);
                List<ListComponent> checkboxComponents = CollectionsKt.filterIsInstance(widgetList.getWidgets(), ListComponent.class);
                ArrayList<ListComponent> arrayList3 = new ArrayList<>();
                for (ListComponent listComponent2 : checkboxComponents) {
                    boolean z2 = false;
                    Collection<TileComponent> collection2 = listComponent2.getComponents();
                    boolean isEmpty2 = collection2 == null || collection2.isEmpty();
                    if (!isEmpty2) {
                        List<TileComponent> components2 = listComponent2.getComponents();
                        Intrinsics.checkNotNull(components2);
                        if (CollectionsKt.first(components2) instanceof CheckboxTile) {
                            z2 = true;
                        }
                    }
                    if (z2) {
                        arrayList3.add(listComponent2);
                    }
                }
                // Every checkbox list is kept, not just the first, and an empty result is allowed.
                List<ListComponent> checkboxLists = CollectionsKt.toList(arrayList3);
                // The first BottomStickyComponent is required and must have non-null components,
                // or this line or the next throws.
                Iterable components3 = CollectionsKt.first(CollectionsKt.filterIsInstance(widgetList.getWidgets(), BottomStickyComponent.class)).getComponents();
                Intrinsics.checkNotNull(components3);
                ArrayList arrayList5 = new ArrayList();
                for (Object obj : components3) {
                    if (obj instanceof TileButtonFooterComponent) {
                        arrayList5.add(obj);
                    }
                }
                // The Triple order is radio list, checkbox lists, footer button. At least one
                // footer button must exist among the sticky components, or first() throws.
                return new Triple(radioList, checkboxLists, (TileButtonFooterComponent) CollectionsKt.first(arrayList5));
            case 2:
                DiscountAddonResponse it = (DiscountAddonResponse) res;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getDiscountAddon();
            case 3:
                ApiService it2 = (ApiService) res;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Emits each bill as its own item, so downstream steps see a stream of bills
                // instead of one list.
                return Observable.fromIterable(it2.bills);
            default:
                Observable it3 = (Observable) res;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Any type from 4 upward lands here; the observable is handed to flattenResult and
                // its result returned as is.
                return CommonHelpers.flattenResult(it3);
        }
    }
}
