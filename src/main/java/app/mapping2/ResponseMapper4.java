/*
 * Maps three kinds of responses to items for RxJava streams, chosen by the kind passed to the
 * constructor. Kind 0 wraps a list in a PollsWrapper. Kind 1 turns a discover-events model into
 * one CuratedEventsItem, replacing each missing event field with a fixed fallback. Any other kind
 * reads the directory-listing flag from a profile response. The static block gives listFlattener
 * kind 0, priceResponseMapper kind 1 and balanceMapper kind 2.
 */
package app.mapping2;

import app.animation.UsageFormatter;
import app.core.Preconditions;
import app.events.CuratedEventsItem;
import app.events.DiscoverEventItem;
import app.events.DiscoverEventModel;
import profilemenu.DirectoryListingItem;
import kotlin.collections.CollectionsKt;
import com.alsabex.api.model.account.PriceModel;
import io.reactivex.functions.Function;
import polls.PollsWrapper;
import profile2.ProfileResponse;

import java.util.ArrayList;
import java.util.List;

public final class ResponseMapper4 implements Function {
    public static final ResponseMapper4 balanceMapper;
    public static final ResponseMapper4 listFlattener;
    public static final ResponseMapper4 priceResponseMapper;
    /**
     * Fixed at construction: 0 and 1 pick their own branches, and any other value picks the
     * profile branch.
     */
    public final int kind;

    public ResponseMapper4(int i) {
        this.kind = i;
    }

    @Override // functions.Function
    public final Object apply(Object obj) throws Exception {
        int i = this.kind;
        // Default for the directory-listing flag; it stays false unless the profile supplies a
        // value.
        boolean z = false;
        switch (i) {
            case 0:
                List list = (List) obj;
                Preconditions.checkNotNullParameter(list, "it");
                // CollectionsKt.toList copies the emitted list, so the wrapper does not hold the
                // caller's list instance.
                return new PollsWrapper(CollectionsKt.toList(list));
            case 1:
                DiscoverEventModel discoverEventModel = (DiscoverEventModel) obj;
                Preconditions.checkNotNullParameter(discoverEventModel, "onSuccess");
                // Any non-zero code throws a checked Exception, which RxJava delivers as an error
                // instead of an item.
                if (discoverEventModel.getCode() == 0) {
                    DiscoverEventModel.Data result = discoverEventModel.getResult();
                    // Reassigned for each component that has both a list and component metadata,
                    // so the returned item comes from the last such component. For example, if
                    // components A and B both qualify, B's item wins; a component with a list but
                    // no metadata leaves the previous value in place.
                    CuratedEventsItem curatedEventsItem = null;
                    if ((result != null ? result.getComponents() : null) != null) {
                        for (DiscoverEventModel.Component component : result.getComponents()) {
                            if (component.getList() != null) {
                                // A fresh list for each component keeps each curated item limited
                                // to its own component's events.
                                ArrayList arrayList2 = new ArrayList();
                                List<DiscoverEventModel.Item> list2 = component.getList();
                                ArrayList arrayList3 = new ArrayList();
                                for (DiscoverEventModel.Item item2 : list2) {
                                    // Items without metadata are skipped entirely and never appear
                                    // in the result.
                                    if (item2.getMetadata() != null) {
                                        String title = item2.getMetadata().getTitle();
                                        if (title == null) {
                                            // Each missing text field falls back to the literal
                                            // "ABCD", and the numeric and boolean fields fall back
                                            // to 0, 0.0 or false, so none of these constructor
                                            // arguments is null.
                                            title = "ABCD";
                                        }
                                        String category = item2.getMetadata().getCategory();
                                        if (category == null) {
                                            category = "ABCD";
                                        }
                                        String date = item2.getMetadata().getDate();
                                        if (date == null) {
                                            date = "ABCD";
                                        }
                                        DiscoverEventModel.Time time = item2.getMetadata().getTime();
                                        String display;
                                        // The display text needs both a time object and its
                                        // display value; if either is missing, the fallback is
                                        // used.
                                        if (time == null || (display = time.getDisplay()) == null) {
                                            display = "ABCD";
                                        }
                                        // This event deeplink comes from the nested event
                                        // description and is separate from the item-level deeplink
                                        // read further down.
                                        String eventDeeplink = item2.getMetadata().getEventDescription() != null ? item2.getMetadata().getEventDescription().getEventDeeplink() : null;
                                        if (eventDeeplink == null) {
                                            eventDeeplink = "ABCD";
                                        }
                                        String distance = item2.getMetadata().getDistance();
                                        if (distance == null) {
                                            distance = "ABCD";
                                        }
                                        Integer likes = item2.getMetadata().getLikes();
                                        int intValue = likes != null ? likes.intValue() : 0;
                                        Boolean canCheckIn = item2.getMetadata().getCanCheckIn();
                                        boolean booleanValue = canCheckIn != null ? canCheckIn.booleanValue() : false;
                                        DiscoverEventModel.Description description = item2.getMetadata().getEventDescription();
                                        String shortDescription;
                                        if (description == null || (shortDescription = description.getEventContent()) == null) {
                                            shortDescription = "ABCD";
                                        }
                                        String location = item2.getMetadata().getLocation();
                                        if (location == null) {
                                            location = "ABCD";
                                        }
                                        Double latitude = item2.getMetadata().getLatitude();
                                        double doubleValue = latitude != null ? latitude.doubleValue() : 0.0d;
                                        Double longitude = item2.getMetadata().getLongitude();
                                        double doubleValue2 = longitude != null ? longitude.doubleValue() : 0.0d;
                                        DiscoverEventModel.Description description2 = item2.getMetadata().getEventDescription();
                                        String fullDescription;
                                        if (description2 == null || (fullDescription = description2.getEventContent()) == null) {
                                            fullDescription = "ABCD";
                                        }
                                        DiscoverEventModel.PurchasePrice purchasePrice = item2.getMetadata().getPurchasePrice();
                                        String price;
                                        // A price is formatted only when it exists, is not NaN and
                                        // is above zero. For example, a value of 0.0 or NaN gives
                                        // the fallback, while 12.5 is formatted with its prefix
                                        // and postfix by UsageFormatter.formatPrice with false as
                                        // the second argument.
                                        if ((purchasePrice != null ? purchasePrice.getPrice() : null) != null && !Double.isNaN(purchasePrice.getPrice().getValue()) && purchasePrice.getPrice().getValue() > 0.0d) {
                                            DiscoverEventModel.Price priceInfo = purchasePrice.getPrice();
                                            price = UsageFormatter.formatPrice(new PriceModel(priceInfo.getPrefix(), priceInfo.getValue(), priceInfo.getPostfix()), false);
                                            Preconditions.checkNotNullMessage(price, "getPrice(priceModel, false)");
                                        } else {
                                            price = "ABCD";
                                        }
                                        Boolean hasCheckedIn = item2.getMetadata().getHasCheckedIn();
                                        boolean booleanValue2 = hasCheckedIn != null ? hasCheckedIn.booleanValue() : false;
                                        Boolean favourite = item2.getMetadata().isLiked();
                                        boolean booleanValue3 = favourite != null ? favourite.booleanValue() : false;
                                        String id = item2.getId();
                                        String type = item2.getType();
                                        String image = item2.getImage();
                                        String deeplink = item2.getDeeplink();
                                        if (deeplink == null) {
                                            deeplink = "ABCD";
                                        }
                                        // The arguments are positional, so reordering these locals
                                        // changes which constructor slot each one fills; the last
                                        // argument is always null.
                                        arrayList3.add(new DiscoverEventItem(id, type, category, image, deeplink, title, date, display, location, intValue, booleanValue3, eventDeeplink, distance, doubleValue, doubleValue2, fullDescription, price, booleanValue, booleanValue2, null));
                                    }
                                }
                                arrayList2.addAll(arrayList3);
                                DiscoverEventModel.ComponentMetadata componentMetadata = component.getComponentMetadata();
                                if (componentMetadata != null) {
                                    String title2 = componentMetadata.getTitle();
                                    String backgroundImage = componentMetadata.getBackgroundImage();
                                    String iconImage = componentMetadata.getIconImage();
                                    String buttonTitle = componentMetadata.getButtonTitle();
                                    String creatorName = componentMetadata.getCreatorName();
                                    String description3 = componentMetadata.getDescription();
                                    curatedEventsItem = new CuratedEventsItem(title2, backgroundImage, iconImage, buttonTitle, creatorName, description3, arrayList2);
                                }
                            }
                        }
                    }
                    // If no component produced an item, curatedEventsItem is still null and this
                    // check fails, so null is never emitted into the stream.
                    Preconditions.checkNotNull(curatedEventsItem);
                    return curatedEventsItem;
                }
                throw new Exception("API call failed");
            default:
                ProfileResponse profileResponse = (ProfileResponse) obj;
                Preconditions.checkNotNullParameter(profileResponse, "it");
                // Any level of the personal details may be missing; a null at any step leaves the
                // flag false.
                ProfileResponse.PersonalDetails personalDetails = profileResponse.getPersonal_details();
                if (personalDetails != null) {
                    ProfileResponse.PersonalData personalData = personalDetails.getPersonalData();
                    if (personalData != null) {
                        Boolean directoryListing = personalData.getDirectory_listing();
                        if (directoryListing != null) {
                            z = directoryListing.booleanValue();
                        }
                    }
                }
                return new DirectoryListingItem(z);
        }
    }

    static {
        listFlattener = new ResponseMapper4(0);
        priceResponseMapper = new ResponseMapper4(1);
        balanceMapper = new ResponseMapper4(2);
    }
}
