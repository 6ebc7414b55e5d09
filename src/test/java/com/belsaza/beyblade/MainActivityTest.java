/*
 * Launches MainActivity against the local service and checks the loading dialog's form, that the
 * dialog closes, and that the pager holds one titled page per season with the first tab's list
 * filled.
 */
package com.belsaza.beyblade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsaza.beyblade.Api.LoadingDialog;
import com.belsaza.beyblade.Fragments.Tab1Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsLoadingThenOnePagePerSeason() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        // The dialog must have no title bar and a ProgressBar as the first child of its content.
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);

        final FragmentManager fragments = activity.getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
        // non-null lookup means page 0 has been created.
        Tab1Test.waitFor(() -> fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null);
        RecyclerView list = fragments.getFragments().get(0).getView().findViewById(R.id.recyclerHome);
        // Waiting for child views confirms that the first season's videos arrived and rows were
        // laid out.
        Tab1Test.waitFor(() -> list.getChildCount() > 0);
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertFalse(dialog.isShowing());
        assertEquals(2, pages.getCount());
        assertEquals("Season 1", pages.getPageTitle(0));
        assertEquals("Season 2", pages.getPageTitle(1));
        // Rows show only the video name, without the season prefix that Tab1Test adds.
        assertEquals("S1 E1 en", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
    }
}
