/*
 * Runs as a JUnit test only so that Robolectric can host the app. It starts the local HTTP server
 * from a catalogue file, opens the player screen for the requested video through Screen, and waits
 * until the list or the reload prompt shows. It then prints the player URL, the loading text with
 * whether it is hidden, and one line per row. A video row shows its title and counts, and an ad
 * row shows whether its ad reached the container.
 */
package com.live.cricket.line.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.live.cricket.line.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeStandIn;

/**
 * Starts the app, not a test: mvn -q test -Dtest=StartApp -Dvideo=ID [-Dport=N] [-Dcatalogue=FILE]
 * starts the YouTube stand-in, opens PlayingTrendingVideos for the video under Robolectric and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A port of 0 lets the system pick any free one; the catalogue path is resolved against
        // the working directory.
        HttpServer server = YouTubeStandIn.start(Integer.getInteger("port", 0),
                Paths.get(System.getProperty("catalogue", "stubs/catalogue.tsv")));
        try {
            // With no -Dvideo the value is null and no "Source" is sent, so the screen uses
            // whatever id is already stored.
            Screen screen = new Screen(Screen.api(server), System.getProperty("video"));
            screen.settle();
            BlankFragment fragment = screen.fragment;
            System.out.println("player: " + shadowOf((WebView) screen.activity.findViewById(R.id.player)).getLastLoadedUrl());
            System.out.println("loading text: " + fragment.LoadingNewsInfo.getText()
                    + (fragment.LoadingNewsLayout.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
            RecyclerView.Adapter<?> adapter = fragment.ShowAlarmView.getAdapter();
            // With no adapter set, for example after a failed fetch, no rows are printed.
            for (int position = 0; adapter != null && position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder row = screen.row(position);
                // Any holder other than the video row type is treated as the ad row.
                if (row instanceof BlankFragment.AlarmRecyclerViewAdapter.ViewHolder) {
                    BlankFragment.AlarmRecyclerViewAdapter.ViewHolder video = (BlankFragment.AlarmRecyclerViewAdapter.ViewHolder) row;
                    System.out.println(position + ": " + video.Title.getText() + " | views " + video.CountViews.getText()
                            + " | likes " + video.Likes.getText() + " | dislikes " + video.Unlikes.getText()
                            + " | comments " + video.Comments.getText());
                } else {
                    ViewGroup container = row.itemView.findViewById(R.id.adapter_ad_view);
                    // Running one second of looper time lets the AdView's posted onAdLoaded run
                    // before the container is inspected.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    System.out.println(position + ": ad, " + (container.getChildCount() > 0 ? "" : "not ") + "in its container");
                }
            }
        } finally {
            // Stopping the server in finally frees the port even when settle() or a row wait
            // throws.
            server.stop(0);
        }
    }
}
