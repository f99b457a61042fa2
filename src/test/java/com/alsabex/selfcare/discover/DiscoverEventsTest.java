package com.alsabex.selfcare.discover;

import static start.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.open;
import static start.Host.openHome;
import static start.Host.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.dialog.OptionsPickerDialog;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.Host;
import start.HostRunner;

/**
 * Discover events: the landing's feed from the replacement's events, its month filter narrowing a row, and liking an event;
 * a standing ticket booked from an event's card.
 */
@RunWith(HostRunner.class)
public class DiscoverEventsTest {

    @Test
    public void landingShowsTheEventsFeedItsMonthFilterAndLikes() throws Exception {
        MainActivity home = openHome();
        NCLDiscoverLandingFragment landing = landing(home);
        // The liked row has the event the user already likes; the month row starts on any month with the first event.
        assertEquals(List.of("Events you like", "Sat, 3 Oct 2026, 7:00 PM", "Orchestra by the Bay"), texts(row(landing, "Events you like")));
        View byMonth = row(landing, "Events by month");
        assertTrue(texts(byMonth).toString(), texts(byMonth).containsAll(List.of("Any month", "Music", "Jakarta Jazz Night", "41")));

        // Liking Jakarta Jazz Night: the replacement counts it, and the liked row shows it first.
        CheckBox like = (CheckBox) ((View) Host.find(byMonth, "Jakarta Jazz Night").getParent().getParent())
                .findViewById(R.id.ncl_event_discovermore_layout_mini_like_button);
        like.setPressed(true);
        like.performClick();
        assertTrue(texts(byMonth).contains("42"));
        settle();
        like.setPressed(false);
        // The replacement's account state (its Gson, outside the sandbox), as JSON text.
        String feed = backend.BackendServer.class.getMethod("account").invoke(null).toString();
        assertTrue(feed, feed.contains("\"likes\":{\"ev-jazz\":42,") && feed.contains("\"liked\":[\"ev-orchestra\",\"ev-jazz\"]"));
        assertEquals(List.of("Events you like", "Fri, 18 Dec 2026, 8:00 PM", "Jakarta Jazz Night"),
                texts(row(landing, "Events you like")).subList(0, 3));

        // The month filter offers the months with shows; October 2026 leaves only the orchestra in the row.
        Host.click(byMonth, "Any month");
        OptionsPickerDialog picker = Robolectric.buildActivity(OptionsPickerDialog.class,
                shadowOf(home.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(List.of("Any month", "October 2026", "December 2026"), List.of(picker.getMViewHolder().getPicker().getDisplayedValues()));
        picker.getMViewHolder().getPicker().setValue(1);
        picker.getMViewHolder().getSelectButton().performClick();
        settle();
        byMonth = row(landing, "Events by month");
        assertTrue(texts(byMonth).toString(), texts(byMonth).containsAll(List.of("October 2026", "Orchestra by the Bay")));
        assertFalse(texts(byMonth).toString(), texts(byMonth).contains("Jakarta Jazz Night"));

        // A card of the liked row opens its event's page: when it is and where (the venue the replacement gives).
        Host.click(row(landing, "Events you like"), "Jakarta Jazz Night");
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("When", "Fri, 18 Dec 2026, 8:00 PM", "Where", " JIExpo Hall A")));
        home.onBackPressed();
        settle();

        // The liked list (page 10012) has both liked events.
        open(home, "selfcare://event-liked");
        View liked = home.getSupportFragmentManager().findFragmentByTag("NCLEventLikedFrag").getView();
        assertEquals(List.of("Your liked posts", "Events you like", "Fri, 18 Dec 2026, 8:00 PM", "Jakarta Jazz Night",
                "Sat, 3 Oct 2026, 7:00 PM", "Orchestra by the Bay"), texts(liked));
    }

    @Test
    public void standingTicketIsBookedFromTheEventsCardByTheCountOfEachTicketType() throws Exception {
        MainActivity home = openHome();
        NCLDiscoverLandingFragment landing = landing(home);
        // The card shows the event's description and lowest price, and leads to its page; Buy there leads to its shows.
        View byMonth = row(landing, "Events by month");
        assertTrue(texts(byMonth).toString(), texts(byMonth).containsAll(List.of("Two nights of big-band and Latin jazz on the hall floor.", "350000.00 IDR")));
        Host.click(byMonth, "Jakarta Jazz Night");
        home.findViewById(R.id.btn_book_now).performClick();
        settle();
        Host.click(home.getSupportFragmentManager().findFragmentByTag("SelectEventTimingsFragment").getView(), "Next");
        standingSection(home);

        // A standing section: Proceed asks for an offer with no quantity, and the user picks two tickets of its type.
        View seats = home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView();
        assertEquals("Number of tickets", ((TextView) seats.findViewById(R.id.selectQtyBtn)).getHint().toString());
        seats.findViewById(R.id.nextBtn).performClick();
        settle();
        View offer = home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView();
        assertTrue(offer != seats);
        offer.findViewById(R.id.tktAdd).performClick();
        offer.findViewById(R.id.tktAdd).performClick();
        assertTrue(texts(offer).toString(), texts(offer).containsAll(List.of("Festival", "IDR 350000", "2", "IDR 700000.00")));
        offer.findViewById(R.id.nextBtn).performClick();
        settle();

        // The booking summary counts the two tickets and charges their price.
        View summary = home.getSupportFragmentManager().findFragmentByTag("EventBookConfirmationFragment").getView();
        assertTrue(texts(summary).toString(), texts(summary).containsAll(List.of("2x Festival, Floor", "$700,000.00")));
    }

    @Test
    public void theBackArrowOfTheCategoriesLeadsBackToTheShowTimes() throws Exception {
        MainActivity home = openHome();
        Host.click(row(landing(home), "Events by month"), "Jakarta Jazz Night");
        home.findViewById(R.id.btn_book_now).performClick();
        settle();
        Host.click(home.getSupportFragmentManager().findFragmentByTag("SelectEventTimingsFragment").getView(), "Next");
        EventCategorySectionFragment categories = (EventCategorySectionFragment) home.getSupportFragmentManager().findFragmentByTag("EventCategorySectionFragment");
        categories.getBackButtonImage().performClick();
        settle();
        assertFalse(categories.isAdded());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("SelectEventTimingsFragment").isResumed());
    }

    @Test
    public void closingTheCheckoutChecksTheOrderOnceAndShowsAFailedCheck() throws Exception {
        MainActivity home = openHome();
        Host.click(DiscoverTest.openEvent(home, "ev-jazz").getView(), "Next");
        standingSection(home);
        home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView().findViewById(R.id.nextBtn).performClick();
        settle();
        View offer = home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView();
        offer.findViewById(R.id.tktAdd).performClick();
        offer.findViewById(R.id.nextBtn).performClick();
        settle();
        View summary = home.getSupportFragmentManager().findFragmentByTag("EventBookConfirmationFragment").getView();
        ((CheckBox) summary.findViewById(R.id.termsConditionCheckbox)).setChecked(true);
        Host.click(summary, "Confirm booking");
        View details = home.getSupportFragmentManager().findFragmentByTag("EventBookUserDetailsFragment").getView();
        ((CheckBox) details.findViewById(R.id.agreeCheckbox)).setChecked(true);
        details.findViewById(R.id.nextBtn).performClick();
        settle();

        // The user closes the checkout unpaid: the order's status (still pending) is asked once, and the summary stays.
        org.robolectric.shadows.ShadowActivity.IntentForResult checkout = shadowOf(home).getNextStartedActivityForResult();
        String status = "GET api/v3/discover/sistic/mobile/orders/" + checkout.intent.getStringExtra("order_id") + " 200";
        shadowOf(home).receiveResult(checkout.intent, android.app.Activity.RESULT_CANCELED, checkout.intent);
        for (int i = 0; i < 3; i++) settle();
        Thread.sleep(4000);
        settle();
        assertEquals(backend.BackendServer.calls().toString(), 1, java.util.Collections.frequency(backend.BackendServer.calls(), status));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("EventBookConfirmationFragment").isResumed());

        // Booked again, and closed with no connection: the failed check is shown.
        Host.click(summary, "Confirm booking");
        checkout = shadowOf(home).getNextStartedActivityForResult();
        Object server = Host.disconnect();
        try {
            shadowOf(home).receiveResult(checkout.intent, android.app.Activity.RESULT_CANCELED, checkout.intent);
            for (int i = 0; i < 10 && home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment") == null; i++) {
                Thread.sleep(500);
                settle();
            }
            assertEquals("Please check your connection and try again.", DiscoverTest.dialogMessage(home));
        } finally {
            Host.reconnect(server);
        }
    }

    @Test
    public void theFilterButtonOfTheEventsPageListsTheMonthsWithShows() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://event-discover");
        View discover = home.getSupportFragmentManager().findFragmentByTag("NCLEventDiscoverFrag").getView();
        // Offline, the filter screen says so; Close leads back.
        Object server = Host.disconnect();
        try {
            discover.findViewById(R.id.ncl_fragment_discover_filter_button).performClick();
            settle();
            View filters = home.getSupportFragmentManager().findFragmentByTag("NCLFilterFrag").getView();
            assertTrue(texts(filters).toString(), texts(filters).contains("No internet connection"));
            Host.click(filters, "Close");
        } finally {
            Host.reconnect(server);
        }
        // Online, it lists the replacement's one group, the months with a show, after its "any month" option.
        discover.findViewById(R.id.ncl_fragment_discover_filter_button).performClick();
        settle();
        View filters = home.getSupportFragmentManager().findFragmentByTag("NCLFilterFrag").getView();
        assertEquals(List.of("Close", "Reset", "Month", "Any month", "October 2026", "December 2026", "Apply"), texts(filters));
    }

    /** On the categories page: the festival category's standing section, then Next. */
    static void standingSection(MainActivity home) {
        View categories = home.getSupportFragmentManager().findFragmentByTag("EventCategorySectionFragment").getView();
        Host.click(categories, "Select a category");
        DiscoverTest.pick("Festival");
        Host.click(categories, "Select a section");
        DiscoverTest.pick("Standing Right");
        Host.click(categories, "Next");
    }

    /** The events landing (page 10014, as its deep link opens it). */
    static NCLDiscoverLandingFragment landing(MainActivity home) {
        open(home, "selfcare://event-categories");
        return (NCLDiscoverLandingFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DiscoverDashboardFragment").getChildFragmentManager().findFragmentByTag("events");
    }

    /** The landing's row whose title is this text. */
    static View row(NCLDiscoverLandingFragment landing, String title) {
        View view = Host.find(landing.recyclerView, title);
        assertNotNull(title, view);
        while (view.getParent() != landing.recyclerView) view = (View) view.getParent();
        return view;
    }

}
