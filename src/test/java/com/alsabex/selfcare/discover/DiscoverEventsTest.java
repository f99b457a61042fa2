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
import com.alsabex.selfcare.v2.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.Host;
import start.HostRunner;

/** Discover events: the landing's feed from the replacement's events, its month filter narrowing a row, and liking an event. */
@RunWith(HostRunner.class)
public class DiscoverEventsTest {

    @Test
    public void landingShowsTheEventsFeedItsMonthFilterAndLikes() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://event-categories");
        NCLDiscoverLandingFragment landing = (NCLDiscoverLandingFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DiscoverDashboardFragment").getChildFragmentManager().findFragmentByTag("events");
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

        // The liked list (page 10012) has both liked events.
        open(home, "selfcare://event-liked");
        View liked = home.getSupportFragmentManager().findFragmentByTag("NCLEventLikedFrag").getView();
        assertEquals(List.of("Your liked posts", "Events you like", "Fri, 18 Dec 2026, 8:00 PM", "Jakarta Jazz Night",
                "Sat, 3 Oct 2026, 7:00 PM", "Orchestra by the Bay"), texts(liked));
    }

    /** The landing's row whose title is this text. */
    static View row(NCLDiscoverLandingFragment landing, String title) {
        View view = Host.find(landing.recyclerView, title);
        assertNotNull(title, view);
        while (view.getParent() != landing.recyclerView) view = (View) view.getParent();
        return view;
    }

}
