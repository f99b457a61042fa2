/*
 * Maps bills, help, contact, widget, OTP and order payloads for RxJava streams, with the
 * constructor integer choosing which of ten branches apply runs. Each public constant fixes one
 * such value. Most branches cast and null-check the input, then return a field of it, the input
 * itself, or a new display object built from it. The widget branch scans a widget list for the
 * first list of each tile kind and returns them in four fixed slots. The order branch returns an
 * Observable that errors with RetryException until the order reaches a final status, and any value
 * other than 0 to 8 runs it.
 */
package app.mapping2;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.bills.SuspensionBillItem;
import app.component.BorderedListComponent;
import app.component.ComponentBase;
import app.component.ListComponent;
import app.component.TileBottomHorizontalStickyComponent;
import app.measurement.AppUtils;
import app.parser.UserProfileParser;
import app.promo3.PromotionBanner;
import app.tile2.ImageTile;
import app.tile2.TileComponent;
import app.tile2.TileHorizontalComponent;
import app.tile2.TileHorizontalTitleSubtitleComponent;
import app.widget2.WidgetList;
import app.contact.model.BroadcastContactResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData;
import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.model.HelpFeaturedItems;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.sphere.view.base.exception.RetryException;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import quilt.response.QuiltResponse;
import quilt2.QuiltDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BillsResponseMapper implements Function {
    public static final BillsResponseMapper ERROR_CODE_MAPPER = new BillsResponseMapper(0);
    public static final BillsResponseMapper SPANNABLE_MAPPER = new BillsResponseMapper(1);
    public static final BillsResponseMapper HELP_FEATURED_MAPPER = new BillsResponseMapper(2);
    public static final BillsResponseMapper ROUTE_MAPPER = new BillsResponseMapper(3);
    public static final BillsResponseMapper OTP_MAPPER = new BillsResponseMapper(4);
    public static final BillsResponseMapper BILL_TIMELINE_MAPPER = new BillsResponseMapper(5);
    public static final BillsResponseMapper ORDER_STATUS_MAPPER = new BillsResponseMapper(6);
    public static final BillsResponseMapper ADDON_MAPPER = new BillsResponseMapper(7);
    public static final BillsResponseMapper ERROR_RESPONSE_MAPPER = new BillsResponseMapper(8);
    public static final BillsResponseMapper BILLS_SUMMARY_MAPPER = new BillsResponseMapper(9);
    /**
     * Read on every apply call to pick the branch; never changed after construction.
     */
    public final int type;

    public BillsResponseMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object res) {
        switch (this.type) {
            case 0:
                JSONObject jSONObject = (JSONObject) res;
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // optInt returns 0 when code is missing or not numeric, so 0 cannot be told apart
                // from an absent code.
                return jSONObject.optInt("code");
            case 1:
                Intrinsics.checkNotNullParameter(res, "it");
                // The null check runs before the cast, so a non-null input of the wrong class
                // fails on the cast instead.
                return new UserProfileParser((JSONObject) res);
            case 2:
                PromotionBanner promotionBanner = (PromotionBanner) res;
                Intrinsics.checkNotNullParameter(promotionBanner, "it");
                // Passes the banner through unchanged; the cast and null check are the only work
                // done.
                return promotionBanner;
            case 3:
                HelpResponse.Featured it = (HelpResponse.Featured) res;
                Intrinsics.checkNotNullParameter(it, "it");
                // Wraps the featured section in a one-item Observable, so this branch fits flatMap
                // rather than map.
                return Observable.just(new HelpFeaturedItems(it));
            case 4:
                BillsTimelineResponse it2 = (BillsTimelineResponse) res;
                Intrinsics.checkNotNullParameter(it2, "it");
                BillsTimelineResponse.Suspension suspension = it2.getSuspension();
                // A timeline without a suspension block throws here, so this branch needs a
                // response that carries one.
                Intrinsics.checkNotNull(suspension);
                String title = suspension.getTitle();
                // For title "Paused" and subtitle "Pay now" the text is "Paused\nPay now". The
                // span set next covers indices 0 to 6, the title alone, so the newline and
                // subtitle keep regular weight.
                SpannableString spannableString = new SpannableString(title + "\n" + it2.getSuspension().getSubTitle());
                // the title line is shown in bold
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
                return new SuspensionBillItem(spannableString);
            case 5:
                BroadcastContactResponse broadcastContactResponse = (BroadcastContactResponse) res;
                Intrinsics.checkNotNullParameter(broadcastContactResponse, "it");
                // Passes the contact response through unchanged after the cast and null check.
                return broadcastContactResponse;
            case 6:
                WidgetList widgetList = (WidgetList) res;
                Intrinsics.checkNotNullParameter(widgetList, "it");
                // Keeps lists whose first tile is horizontal. A null or empty component list is
                // skipped before first() runs, because first() throws on an empty list.
                List<ListComponent> listComponents = CollectionsKt.filterIsInstance(widgetList.getWidgets(), ListComponent.class);
                ArrayList<ListComponent> arrayList = new ArrayList<>();
                for (ListComponent listComponent : listComponents) {
                    boolean z = false;
                    Collection<TileComponent> collection = listComponent.getComponents();
                    boolean isEmpty = collection == null || collection.isEmpty();
                    if (!isEmpty) {
                        List<TileComponent> components = listComponent.getComponents();
                        Intrinsics.checkNotNull(components);
                        if (CollectionsKt.first(components) instanceof TileHorizontalComponent) {
                            z = true;
                        }
                    }
                    if (z) {
                        arrayList.add(listComponent);
                    }
                }
                // firstOrNull leaves this slot null when no list matched, instead of throwing.
                ListComponent horizontalList = CollectionsKt.firstOrNull(arrayList);
                // Second scan of the same widgets, this time for bordered lists whose first tile
                // is a title and subtitle tile.
                List<BorderedListComponent> borderedComponents = CollectionsKt.filterIsInstance(widgetList.getWidgets(), BorderedListComponent.class);
                ArrayList<BorderedListComponent> arrayList3 = new ArrayList<>();
                for (BorderedListComponent borderedListComponent : borderedComponents) {
                    boolean z2 = false;
                    Collection<TileComponent> collection2 = borderedListComponent.getComponents();
                    boolean isEmpty2 = collection2 == null || collection2.isEmpty();
                    if (!isEmpty2) {
                        List<TileComponent> components2 = borderedListComponent.getComponents();
                        Intrinsics.checkNotNull(components2);
                        if (CollectionsKt.first(components2) instanceof TileHorizontalTitleSubtitleComponent) {
                            z2 = true;
                        }
                    }
                    if (z2) {
                        arrayList3.add(borderedListComponent);
                    }
                }
                BorderedListComponent borderedList = CollectionsKt.firstOrNull(arrayList3);
                // Third scan, for plain lists whose first tile is an ImageTile; only the first
                // tile of each list is inspected.
                List<ListComponent> imageComponents = CollectionsKt.filterIsInstance(widgetList.getWidgets(), ListComponent.class);
                ArrayList<ListComponent> arrayList5 = new ArrayList<>();
                for (ListComponent listComponent2 : imageComponents) {
                    boolean z3 = false;
                    Collection<TileComponent> collection3 = listComponent2.getComponents();
                    boolean isEmpty3 = collection3 == null || collection3.isEmpty();
                    if (!isEmpty3) {
                        List<TileComponent> components3 = listComponent2.getComponents();
                        Intrinsics.checkNotNull(components3);
                        if (CollectionsKt.first(components3) instanceof ImageTile) {
                            z3 = true;
                        }
                    }
                    if (z3) {
                        arrayList5.add(listComponent2);
                    }
                }
                ListComponent imageList = CollectionsKt.firstOrNull(arrayList5);
                // The array order is horizontal list, bordered list, image list, then the first
                // sticky bottom component. Each position holds null when nothing matched, so
                // consumers read entries by position.
                return AppUtils.listOf(new ComponentBase[]{horizontalList, borderedList, imageList,
                        CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(widgetList.getWidgets(), TileBottomHorizontalStickyComponent.class))});
            case 7:
                Map map = (Map) res;
                Intrinsics.checkNotNullParameter(map, "it");
                // Looks up otp_code first, then otp, then a fixed message. A map holding only otp
                // returns that value. A non-String value under either key fails the cast.
                Object str = (String) map.get("otp_code");
                if (str == null) {
                    str = (String) map.get("otp");
                    if (str == null) {
                        str = "OTP not found!";
                    }
                }
                return str;
            case 8:
                QuiltResponse quiltResponse = (QuiltResponse) res;
                Intrinsics.checkNotNullParameter(quiltResponse, "response");
                // Only this exact code yields Maintenance, and its error block must then be
                // present or checkNotNull throws. Every other code becomes Success with the raw
                // response.
                if (quiltResponse.code == -44001) {
                    ErrorData errorData = quiltResponse.error;
                    Intrinsics.checkNotNull(errorData);
                    return new QuiltDataSource.QuiltResult.Maintenance(errorData, quiltResponse.code);
                }
                return new QuiltDataSource.QuiltResult.Success(quiltResponse);
            default:
                // Runs for type 9 and any unmatched value. It mirrors the sphere order branch of
                // the API response mapper: only SUCCESS or FAILED emit, while null or any other
                // status errors with RetryException.
                SphereOrder it3 = (SphereOrder) res;
                Intrinsics.checkNotNullParameter(it3, "it");
                boolean z4 = false;
                SphereOrder.Status status = it3.getStatus();
                // only the statuses mapped to 1 and 2 are emitted, any other status is retried
                switch (status == null ? -1 : (status == SphereOrder.Status.SUCCESS ? 1 : status == SphereOrder.Status.FAILED ? 2 : 0)) {
                    case 1:
                    case 2:
                        z4 = true;
                        break;

                }
                return z4 ? new ObservableJust(it3) : Observable.error(new RetryException());
        }
    }
}
