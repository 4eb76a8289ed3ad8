/*
 * Tests the related-videos fragment under Robolectric against a local HTTP server that the rule
 * starts fresh on a free port for each test. Each test opens the player screen through Screen for
 * a stored video id, runs the main looper until the list or the reload prompt shows, and then
 * checks what is on screen. The checks cover rows and counts, the ad row, the intents that taps
 * start, recovery after a failed fetch, delivery to a listening host, and the px-to-dp helper.
 */
package com.live.cricket.line.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.live.cricket.line.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlankFragmentTest {
    /**
     * The rule's after() stops whatever server the field holds at the end, so a test that swaps in
     * a new server must store it here.
     */
    @Rule
    public final Screen.StandIn standIn = new Screen.StandIn();

    /**
     * settle() returns once either the list or the reload icon is visible, so a caller must check
     * which of the two it got.
     */
    private Screen listFor(String videoId) {
        Screen screen = new Screen(Screen.api(standIn.server), videoId);
        screen.settle();
        return screen;
    }

    /**
     * Only video rows cast; the ad row at position 5 has a different holder and would throw
     * ClassCastException here.
     */
    private static BlankFragment.AlarmRecyclerViewAdapter.ViewHolder video(Screen screen, int position) {
        return (BlankFragment.AlarmRecyclerViewAdapter.ViewHolder) screen.row(position);
    }

    /**
     * Order is views, likes, dislikes, comments; the Heart field is never checked.
     */
    private static void assertCounts(BlankFragment.AlarmRecyclerViewAdapter.ViewHolder row, String... counts) {
        assertEquals(counts[0], row.CountViews.getText().toString());
        assertEquals(counts[1], row.Likes.getText().toString());
        assertEquals(counts[2], row.Unlikes.getText().toString());
        assertEquals(counts[3], row.Comments.getText().toString());
    }

    @Test
    public void listsTheVideosRelatedToTheStoredId() {
        Screen screen = listFor("cRkTst00001");
        assertEquals(View.GONE, screen.fragment.LoadingNewsLayout.getVisibility());
        // Eight rows means positions 0 to 7 with position 5 the ad, so seven videos.
        assertEquals(8, screen.fragment.ShowAlarmView.getAdapter().getItemCount());

        BlankFragment.AlarmRecyclerViewAdapter.ViewHolder first = video(screen, 0);
        assertEquals("Opening spell highlights", first.Title.getText().toString());
        assertCounts(first, "950", "60", "2", "11");
        Typeface typeface = first.Title.getTypeface();
        // Robolectric records the asset file name the typeface was built from, which is what is
        // compared here.
        assertEquals("roboto.regular.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
        // Thumbnails arrive asynchronously, so the looper must keep running until the image is
        // set.
        Screen.waitUntil(() -> first.Imageshow.getDrawable() != null);

        // Counts missing from "statistics" show 0; an item without "statistics" shows none.
        assertCounts(video(screen, 1), "4300", "310", "0", "0");
        // An item with no "statistics" is expected to leave all four views as empty text, not "0".
        assertCounts(video(screen, 2), "", "", "", "");
        // The quotes in this title must survive JSON escaping on the server and parsing in the
        // fragment.
        assertEquals("\"Super over\" explained", video(screen, 7).Title.getText().toString());
    }

    @Test
    public void putsALoadedAdIntoEveryFifthRow() {
        Screen screen = listFor("cRkTst00001");
        // The ad is added to its container only after the AdView's onAdLoaded, which is posted to
        // the main looper, so the container starts empty and must be waited on.
        ViewGroup container = screen.row(5).itemView.findViewById(R.id.adapter_ad_view);
        Screen.waitUntil(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals("Spin bowling masterclass", video(screen, 6).Title.getText().toString());
    }

    @Test
    public void tappingAThumbnailPlaysThatVideo() {
        Screen screen = listFor("cRkTst00001");
        // Row indexes and video ids are offset: row 0 is cRkTst00002 (see the share test) and row
        // 1 is cRkTst00003.
        video(screen, 1).Imageshow.performClick();
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(PlayingTrendingVideos.class.getName(), started.getComponent().getClassName());
        assertEquals("cRkTst00003", started.getStringExtra("Source"));
    }

    @Test
    public void tappingShareOffersTheVideoLink() {
        Screen screen = listFor("cRkTst00001");
        video(screen, 0).Sharetv.performClick();
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Cricket Videos", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://www.youtube.com/watch?v=cRkTst00002", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertReloadPrompt(Screen screen) {
        assertEquals("Tap to reload", screen.fragment.LoadingNewsInfo.getText().toString());
        assertEquals(View.GONE, screen.fragment.NewsLoadingProgressBar.getVisibility());
        assertEquals(View.VISIBLE, screen.fragment.VideoIcon.getVisibility());
        assertEquals(View.GONE, screen.fragment.ShowAlarmView.getVisibility());
    }

    @Test
    public void aFailedLoadOffersAReloadThatFetchesAgain() throws Exception {
        // The port is kept so that the replacement server can bind the same address, because the
        // api setting stored by listFor points there.
        int port = standIn.server.getAddress().getPort();
        standIn.server.stop(0);
        Screen screen = listFor("cRkTst00001");
        assertReloadPrompt(screen);

        // The replacement goes into the rule's field so that after() stops it.
        standIn.server = Screen.standIn(port);
        screen.fragment.LoadingNewsInfo.performClick();
        // These are checked before settle(), so the retry must switch the views at once, before
        // any looper work runs.
        assertEquals(View.VISIBLE, screen.fragment.NewsLoadingProgressBar.getVisibility());
        assertEquals(View.GONE, screen.fragment.VideoIcon.getVisibility());
        screen.settle();
        assertEquals(View.VISIBLE, screen.fragment.ShowAlarmView.getVisibility());
        assertEquals("Opening spell highlights", video(screen, 0).Title.getText().toString());
    }

    @Test
    public void unknownIdsMissingIdsAndBodiesThatAreNotJsonFail() {
        // An unknown id gets a 404 JSON error from the server, which must also end in the reload
        // prompt.
        assertReloadPrompt(listFor("noSuchVideo"));

        // The id is removed because the previous listFor stored "noSuchVideo" and the screen falls
        // back to the stored id.
        Screen.preferences().edit().remove("id").commit();
        assertReloadPrompt(listFor(null));

        // The stand-in's thumbnail path answers every request with an image.
        Screen screen = new Screen(Screen.api(standIn.server) + "/vi/x", "cRkTst00001");
        screen.settle();
        assertReloadPrompt(screen);
    }

    /** A host that takes the fragment's interactions. */
    public static class Host extends FragmentActivity implements BlankFragment.OnFragmentInteractionListener {
        /**
         * Last URI delivered to this host; it stays null while nothing has been delivered.
         */
        Uri received;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment before setup() returns, so the test can find it by
            // container id straight away.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BlankFragment()).commitNow();
        }

        @Override
        public void onFragmentInteraction(Uri uri) {
            received = uri;
        }
    }

    @Test
    public void interactionsReachAHostThatListensUntilDetached() {
        // Host does not go through Screen, so the api setting has to be written here before the
        // fragment starts fetching.
        Screen.preferences().edit().putString("api", Screen.api(standIn.server)).commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BlankFragment fragment = (BlankFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Uri uri = Uri.parse("https://www.youtube.com/watch?v=cRkTst00002");
        fragment.onButtonPressed(uri);
        assertEquals(uri, host.received);

        host.received = null;
        // After removal the fragment is detached, and the test expects the call to reach no host.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        fragment.onButtonPressed(uri);
        assertNull(host.received);

        // The app's own screen does not listen, and the call is dropped.
        listFor("cRkTst00001").fragment.onButtonPressed(uri);
    }

    @Test
    public void px2dipRoundsToTheNearestDpAtTheScreensDensity() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        // At xhdpi the density is 2.0, so 301 px is 150.5 dp and becomes 151; at hdpi 100 / 1.5 =
        // 66.67 becomes 67, whereas truncating would give 150 and 66.
        assertEquals(151, BlankFragment.px2dip(RuntimeEnvironment.getApplication(), 301));
        RuntimeEnvironment.setQualifiers("hdpi");
        assertEquals(67, BlankFragment.px2dip(RuntimeEnvironment.getApplication(), 100));
    }
}
