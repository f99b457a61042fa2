package com.alsabex.selfcare.discover;

import static start.Host.click;
import static start.Host.open;
import static start.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/**
 * Discover: the movies page that the replacement builds from its catalogue, a cinema filter narrowing it and interest
 * marks changing it (list and movie page); the ticket order history and an event's shows, with the sold-out and unknown
 * event errors.
 */
@RunWith(HostRunner.class)
public class DiscoverTest {

    @Test
    public void moviesPageShowsTheCatalogueAndMarksInterest() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://discover-movies");
        View page = home.getSupportFragmentManager().findFragmentByTag("DiscoverDashboardFragment").getView();
        List<String> texts = Host.texts(home);
        // The row of the user's saved cinema (Grand Indonesia XXI) has only the movie showing there.
        assertTrue(texts.toString(), texts.containsAll(List.of("At your cinema", "Harbour Lights", "7:30 PM", "Now showing",
                "Kite Runner Bay", "Coming soon", "Monsoon Road", "Orbit of Nine")));
        assertFalse(texts.toString(), texts.contains("6:00 PM"));
        // The cinema preference icon opens the preferences, which show the saved cinema.
        page.findViewById(com.alsabex.selfcare.id.R.id.ivCinemaPreference).performClick();
        settle();
        List<String> prefs = Host.texts(home.getSupportFragmentManager().findFragmentByTag("MoviesOnboardingFragment").getView());
        assertTrue(prefs.toString(), prefs.contains("Grand Indonesia XXI"));
        home.onBackPressed();
        settle();

        // The other cinema's filter: its shows.
        click(page, "Senayan City CGV");
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("6:00 PM", "9:00 PM")));
        assertFalse(texts.toString(), texts.contains("7:30 PM"));

        // Interested in an upcoming movie, then not.
        CheckBox save = saveBox(page, "Monsoon Road");
        assertFalse(save.isChecked());
        save.performClick();
        settle();
        assertTrue(interested("mov-monsoon"));
        // The first save explains itself once; Got it closes it.
        androidx.fragment.app.DialogFragment tip = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DiscoverDashboardFragment").getChildFragmentManager().findFragmentByTag("movies")
                .getChildFragmentManager().findFragmentByTag("MovieInfoDialog");
        View tipView = tip.getDialog().getWindow().getDecorView();
        assertEquals(List.of("You're interested in this movie",
                "It's marked Interested on the movies page. We'll let you know when tickets go on sale.", "Got it"), Host.texts(tipView));
        click(tipView, "Got it");
        assertTrue(save.isChecked());
        CheckBox orbit = saveBox(page, "Orbit of Nine");
        assertTrue(orbit.isChecked());
        orbit.performClick();
        settle();
        assertFalse(interested("mov-orbit"));
        assertTrue(BackendServer.calls().contains("DELETE api/v3/discover/movies/mov-orbit/activities/interested 200"));

        // The card opens the movie's page, which the replacement fills; its mark is the one just set, and undoing it there changes it.
        click(page, "Monsoon Road");
        View details = home.getSupportFragmentManager().findFragmentByTag("MovieDetailsFragment").getView();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Monsoon Road", "A bus driver's last route before the rains.", "Interested ✓")));
        assertFalse(texts.toString(), texts.contains("Interested"));
        click(details, "Interested ✓");
        assertFalse(interested("mov-monsoon"));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Interested"));
        assertFalse(texts.toString(), texts.contains("Interested ✓"));
    }

    @Test
    public void movieSearchFindsTheCataloguesMatches() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://discover-movies");
        home.getSupportFragmentManager().findFragmentByTag("DiscoverDashboardFragment").getView()
                .findViewById(com.alsabex.selfcare.id.R.id.tvMovieSearchBar).performClick();
        settle();
        View search = home.getSupportFragmentManager().findFragmentByTag("MoviesSearchFragment").getView();
        ((TextView) search.findViewById(com.alsabex.selfcare.id.R.id.movieSearchET)).setText("MON");
        settle();
        // The search page (over the movies page) lists the one movie whose name holds the text.
        assertNotNull(Host.find(search, "Monsoon Road"));
        assertNull(Host.find(search, "Harbour Lights"));
        assertTrue(BackendServer.calls().contains("GET api/v3/discover/movies 200"));
    }

    @Test
    public void orderHistoryAndEventShowsFollowTheAccount() throws Exception {
        MainActivity home = openHome();

        // Upcoming: the confirmed order of a show still to come (the pending one is not there yet).
        open(home, "selfcare://discover-orders");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("DiscoverOrderHistFrag").isAdded());
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Jakarta Jazz Night", "Purchased on 1 Dec 2026")));
        assertFalse(texts.toString(), texts.contains("Stand-up Sunday"));
        home.onBackPressed();
        settle();

        // An event's shows: the one with seats can be picked, the full one is marked; Next leads to the seat categories.
        View timings = openEvent(home, "ev-jazz").getView();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Jakarta Jazz Night", "Dec 18, 8PM", "Dec 19, 8PM", "Sold out")));
        assertEquals(1, java.util.Collections.frequency(texts, "Sold out"));
        click(timings, "Next");
        // The show's price categories, then the sections of the one picked; a section lets the user go on.
        View categories = home.getSupportFragmentManager().findFragmentByTag("EventCategorySectionFragment").getView();
        View next = Host.find(categories, "Next");
        click(categories, "Select a category");
        assertEquals(List.of("VIP", "Festival"), pick("Festival"));
        assertFalse(next.isEnabled());
        click(categories, "Select a section");
        assertEquals(List.of("Standing Left", "Standing Right"), pick("Standing Right"));
        assertTrue(next.isEnabled());
        home.onBackPressed();
        home.onBackPressed();
        settle();

        // A sold-out event and an unknown one show the replacement's reason.
        openEvent(home, "ev-comedy");
        assertEquals("Stand-up Sunday is sold out.", dialogMessage(home));
        home.onBackPressed();
        home.onBackPressed();
        settle();
        openEvent(home, "ev-gone");
        assertEquals("This event is no longer available.", dialogMessage(home));
    }

    @Test
    public void ticketOrderedFromTheShowTimesShowsInTheOrderHistory() throws Exception {
        backend.PaymentGateway.approve();
        MainActivity home = openHome();

        // The show with seats, the VIP category and its reserved section.
        click(openEvent(home, "ev-jazz").getView(), "Next");
        View categories = home.getSupportFragmentManager().findFragmentByTag("EventCategorySectionFragment").getView();
        click(categories, "Select a category");
        pick("VIP");
        click(categories, "Select a section");
        pick("VIP Front");
        click(categories, "Next");

        // Two seats: the replacement offers the last two free ones (120 left), the user takes that set and two VIP tickets.
        View seats = home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView();
        seats.findViewById(com.alsabex.selfcare.id.R.id.selectQtyBtn).performClick();
        settle();
        android.widget.ListView qty = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        qty.performItemClick(qty.getChildAt(1), 1, 1);
        settle();
        View offer = home.getSupportFragmentManager().findFragmentByTag("SelectEventSeatFragment").getView();
        assertTrue(offer != seats);
        click(offer, "VIP Front 120, VIP Front 119");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        offer.findViewById(com.alsabex.selfcare.id.R.id.tktAdd).performClick();
        offer.findViewById(com.alsabex.selfcare.id.R.id.tktAdd).performClick();
        offer.findViewById(com.alsabex.selfcare.id.R.id.nextBtn).performClick();
        settle();

        // The booking summary: the show, the tickets, the seats and their price; the terms, then the user's details (prefilled from the account).
        View summary = home.getSupportFragmentManager().findFragmentByTag("EventBookConfirmationFragment").getView();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Jakarta Jazz Night", "JIExpo Hall A", "2x VIP, Floor\nVIP Front 120, VIP Front 119", "$1,900,000.00")));
        assertFalse("Confirm booking before the terms are ticked", summary.findViewById(com.alsabex.selfcare.id.R.id.nextBtn).isEnabled());
        ((CheckBox) summary.findViewById(com.alsabex.selfcare.id.R.id.termsConditionCheckbox)).setChecked(true);
        click(summary, "Confirm booking");
        View details = home.getSupportFragmentManager().findFragmentByTag("EventBookUserDetailsFragment").getView();
        assertNotNull(Host.find(details, "sari.wijaya@example.com"));
        ((CheckBox) details.findViewById(com.alsabex.selfcare.id.R.id.agreeCheckbox)).setChecked(true);
        details.findViewById(com.alsabex.selfcare.id.R.id.nextBtn).performClick();
        settle();

        // The order is made and the web checkout opens; it comes back paid, the order is confirmed and charged.
        org.robolectric.shadows.ShadowActivity.IntentForResult checkout = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("https://checkout.example/pay/ord-9003", checkout.intent.getStringExtra("x-url"));
        assertEquals("pending", order("ord-9003").get("status").getAsString());
        shadowOf(home).receiveResult(checkout.intent, android.app.Activity.RESULT_OK, null);
        settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("EventOrderConfirmationFragment"));
        assertEquals("confirmed", order("ord-9003").get("status").getAsString());
        assertEquals(1900000, order("ord-9003").get("amount").getAsLong());
        assertEquals(118, state().getAsJsonObject("discover").getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonArray("shows").get(0).getAsJsonObject().get("seats_left").getAsInt());

        // The order history's upcoming tab now has the new order after the earlier one, bought today.
        open(home, "selfcare://discover-orders");
        androidx.recyclerview.widget.RecyclerView tickets = home.getSupportFragmentManager().findFragmentByTag("DiscoverOrderHistFrag")
                .getView().findViewById(com.alsabex.selfcare.id.R.id.rvData);
        assertEquals(2, tickets.getAdapter().getItemCount());
        tickets.smoothScrollToPosition(1);
        settle();
        Host.screenshot(home, "/tmp/discover-order-history.png");
        texts = Host.texts(home);
        String today = java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH)
                .format(java.time.LocalDate.now(java.time.ZoneOffset.UTC));
        assertTrue(texts.toString(), texts.contains("Purchased on " + today));
    }

    /** The replacement's account state (its Gson, outside the sandbox), read again as JSON here. */
    static com.google.gson.JsonObject state() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return com.google.gson.JsonParser.parseString(account.toString()).getAsJsonObject();
    }

    static com.google.gson.JsonObject order(String id) throws Exception {
        for (com.google.gson.JsonElement o : state().getAsJsonObject("discover").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    /** The event's shows screen, as the event list and article pages open it (page 16001 with the event id). */
    static androidx.fragment.app.Fragment openEvent(MainActivity home, String eventId) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("event_id", eventId);
        home.openScreen(16001, false, args);
        settle();
        return home.getSupportFragmentManager().findFragmentByTag("SelectEventTimingsFragment");
    }

    /** The choices of the list dialog shown last; taps the one with this text. */
    static List<String> pick(String choice) {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(com.alsabex.selfcare.id.R.id.categoryName)).getText().toString());
        }
        View row = Host.find(list, choice);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.indexOfChild(row), 0);
        settle();
        return shown;
    }

    static String dialogMessage(MainActivity home) {
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SphereDialogFragment");
        assertNotNull(dialog);
        return ((TextView) dialog.getDialog().findViewById(com.alsabex.selfcare.id.R.id.tvMessage)).getText().toString();
    }




    /** The save box on the card of the movie with this name. */
    static CheckBox saveBox(View page, String name) {
        View card = Host.find(page, name);
        assertNotNull(name, card);
        CheckBox box = card.getParent() == null ? null
                : ((View) card.getParent()).findViewById(com.alsabex.selfcare.id.R.id.cbSave);
        assertNotNull(name, box);
        return box;
    }

    /** A movie's interested mark in the replacement (its Gson, outside the sandbox). */
    static boolean interested(String id) throws Exception {
        for (com.google.gson.JsonElement m : state().getAsJsonObject("discover").getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject().get("interested").getAsBoolean();
        }
        throw new AssertionError("no movie " + id);
    }
}
