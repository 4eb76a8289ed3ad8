/*
 * Checks the player screen end to end under Robolectric with the local HTTP server running. A
 * given "Source" must be written to the "Video" preferences as "id", and the WebView must load the
 * embed URL built from it. The related-videos fragment must sit in its container. A second launch
 * without "Source" must reuse the id that the first launch stored.
 */
package com.live.cricket.line.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.live.cricket.line.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingTrendingVideosTest {
    @Rule
    public final Screen.StandIn standIn = new Screen.StandIn();

    @Test
    public void keepsTheGivenVideoPlaysItAndListsBeneath() {
        Screen screen = new Screen(Screen.api(standIn.server), "cRkTst00001");
        assertEquals("cRkTst00001", Screen.preferences().getString("id", null));
        WebView player = screen.activity.findViewById(R.id.player);
        assertEquals("https://www.youtube.com/embed/cRkTst00001", shadowOf(player).getLastLoadedUrl());
        View related = screen.activity.findViewById(R.id.related_videos);
        // The parent check proves the fragment's view was placed inside related_videos and not in
        // some other container.
        assertTrue(screen.fragment.isAdded() && screen.fragment.getView().getParent() == related);

        // Started without "Source", the screen plays the stored id.
        screen = new Screen(Screen.api(standIn.server), null);
        // Preferences persist between the two launches within one test, so the id stored by the
        // first launch is still there.
        assertEquals("cRkTst00001", Screen.preferences().getString("id", null));
        assertEquals("https://www.youtube.com/embed/cRkTst00001",
                shadowOf((WebView) screen.activity.findViewById(R.id.player)).getLastLoadedUrl());
    }
}
