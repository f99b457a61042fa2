/*
 * Checks the two rates-page branches that show no rates, each reached by opening the
 * settings-rates link, expanding all countries and tapping one country. The rates page is then
 * found by its fragment tag and its empty and error layouts are read directly. One test expects
 * the empty view for a country the account lists without rates. The other changes the backend's
 * country list after the list is drawn and before the tap, and expects the error view with its
 * retry.
 */
package com.alsabex.selfcare.v2.main.roaming.view;

import static com.alsabex.selfcare.v2.main.roaming.view.RoamingTest.click;
import static start.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.Host.openHome;

import android.view.View;
import backend.BackendServer;
import com.alsabex.selfcare.ui.fragment.RatesFragment;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Roaming rates: the branches of a country's rates page (rates, none, the country gone). */
@RunWith(HostRunner.class)
public class RoamingRulesTest {

    @Test
    public void aCountryWithNoRatesShowsTheEmptyView() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://settings-rates");
        click(home, "All countries");
        click(home, "Nepal");
        RatesFragment rates = (RatesFragment) home.getSupportFragmentManager().findFragmentByTag("RatesFragment");
        List<String> texts = Host.texts(home);
        // Texts go in as the assertion message, so a failure prints everything on screen.
        assertTrue(texts.toString(), texts.contains("No rates for this country yet."));
        assertFalse(texts.toString(), texts.contains("Roaming in Nepal"));
        // The empty and error layouts are separate views: the empty branch must show one and hide
        // the other.
        assertEquals(View.VISIBLE, rates.homeViews.emptyLayout.getVisibility());
        assertEquals(View.GONE, rates.homeViews.errorLayout.getVisibility());
    }

    @Test
    public void aCountryNoLongerOfferedShowsTheErrorViewWithRetry() throws Exception {
        MainActivity home = openHome();
        open(home, "selfcare://settings-rates");
        click(home, "All countries");
        // The replacement drops Japan after the list was shown: its rates are not found any more.
        Object account = BackendServer.class.getMethod("account").invoke(null);
        // The account is reached by reflection rather than a cast to Gson types, and is changed in
        // place, so the next request for rates sees the shorter array.
        Object roaming = account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "roaming");
        Object countries = roaming.getClass().getMethod("getAsJsonArray", String.class).invoke(roaming, "countries");
        countries.getClass().getMethod("remove", int.class).invoke(countries, 2);
        // The tap comes after the change, so the list still offers the country but its rates
        // request no longer finds it.
        click(home, "Japan");
        RatesFragment rates = (RatesFragment) home.getSupportFragmentManager().findFragmentByTag("RatesFragment");
        assertEquals(View.VISIBLE, rates.homeViews.errorLayout.getVisibility());
        assertEquals(View.GONE, rates.homeViews.emptyLayout.getVisibility());
        // The error branch also shows the retry view, which the empty branch does not need.
        assertEquals(View.VISIBLE, rates.homeViews.retryView.getVisibility());
        List<String> texts = Host.texts(home);
        // Neither the rates heading nor the empty message may appear, so the error branch is not
        // mixed with the other two.
        assertFalse(texts.toString(), texts.contains("Roaming in Japan"));
        assertFalse(texts.toString(), texts.contains("No rates for this country yet."));
    }
}
