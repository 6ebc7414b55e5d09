/*
 * Robolectric tests that attach Tab1 to a bare activity with a season id argument, then poll the
 * main looper while real network replies arrive. They check Tab1's list as "seasonId name"
 * strings, its page counter and the latest toast. The expected season list ends with the
 * placeholder entry whose season id is "current", the item the adapter shows as its loading row.
 */
package com.belsaza.beyblade.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belsaza.beyblade.managers.SessionManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Needs the stand-in service on localhost:8080. */
@RunWith(RobolectricTestRunner.class)
public class Tab1Test {
    private static final List<String> SEASON_1_EN = Arrays.asList("1 S1 E1 en", "1 S1 E2 en", "1 S1 E3 en", "1 S1 E4 en", "1 S1 E5 en", "current ");

    /** Idles the main looper until done holds, and ten rounds more for late replies. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop stops after 400 rounds of 20 ms, about eight seconds, so a timeout shows up as
        // a failed assertion rather than a hang; after counts down only on rounds where done is
        // true, so ten such rounds must pass before it ends early.
        for (int i = 0, after = 10; i < 400 && after > 0; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            after -= done.call() ? 1 : 0;
        }
    }

    private static Tab1 start(String seasonId) {
        Bundle args = new Bundle();
        args.putString("SeasonId", seasonId);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Tab1 tab = new Tab1();
        tab.setArguments(args);
        // commitNow attaches the fragment synchronously, so it is already running when start
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static List<String> names(Tab1 tab) {
        // The season id is prefixed so the placeholder entry can be told apart from real videos.
        return tab.videoList.stream().map(data -> data.getSeason_id() + " " + data.getName()).collect(Collectors.toList());
    }

    @Test
    public void pagesThroughTheSeasonInTheSavedLanguageAndRefreshRebuildsIt() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).setLang("en");
        final Tab1 tab = start("1");
        // currentPage reaching 4 is taken as the sign that paging has finished and the full list
        // is in place.
        waitFor(() -> tab.currentPage == 4);
        assertEquals(SEASON_1_EN, names(tab));

        tab.onRefresh();
        // onRefresh resets the counter synchronously, before any reply comes back.
        assertEquals(1, tab.currentPage);
        waitFor(() -> tab.currentPage == 4);
        assertEquals(SEASON_1_EN, names(tab));
    }

    @Test
    public void offlineLoadMoreKeepsThePageAndRefreshSaysSo() throws Exception {
        final Tab1 tab = start("1");
        final Context context = RuntimeEnvironment.getApplication();
        // Cutting the network on the first data-change notification lets the first page load,
        // while the following load-more finds no connection.
        tab.adapterFunny.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
        });
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the first page's two videos are present and the page counter has not moved.
        assertEquals(SEASON_1_EN.subList(0, 2), names(tab));
        assertEquals(1, tab.currentPage);
        tab.onRefresh();
        // Refresh checks connectivity synchronously, so the toast exists as soon as onRefresh
        // returns.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingSeasonShowsTheHttpMessage() throws Exception {
        // A null season id makes the service answer 400, whose reason phrase Tab1 shows in a
        // toast.
        start(null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast());
    }
}
