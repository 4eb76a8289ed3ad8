package com.live.cricket.line.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.cricket.line.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import youtube.YouTubeStandIn;

/**
 * Opens PlayingTrendingVideos under Robolectric the way a user starts it, with the setting "api"
 * pointing at the YouTube stand-in on this machine, and runs the main looper until the screen settles.
 */
public class Screen {
    public final PlayingTrendingVideos activity;
    public final BlankFragment fragment;

    public Screen(String api, String videoId) {
        preferences().edit().putString("api", api).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingTrendingVideos.class);
        if (videoId != null) {
            intent.putExtra("Source", videoId);
        }
        activity = Robolectric.buildActivity(PlayingTrendingVideos.class, intent).setup().get();
        fragment = (BlankFragment) activity.getSupportFragmentManager().findFragmentById(R.id.related_videos);
    }

    public static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Video", Context.MODE_PRIVATE);
    }

    /** Starts the YouTube stand-in with the shipped catalogue. */
    public static HttpServer standIn(int port) throws IOException {
        return YouTubeStandIn.start(port, Paths.get("stubs/catalogue.tsv"));
    }

    /** Runs the YouTube stand-in around each test. */
    public static class StandIn extends ExternalResource {
        public HttpServer server;

        @Override
        protected void before() throws IOException {
            server = standIn(0);
        }

        @Override
        protected void after() {
            server.stop(0);
        }
    }

    public static String api(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Waits until the list shows or the fetch has failed. */
    public void settle() {
        waitUntil(() -> fragment.ShowAlarmView.getVisibility() == View.VISIBLE
                || fragment.VideoIcon.getVisibility() == View.VISIBLE);
    }

    /** The row at the position, scrolled into view and laid out. */
    public RecyclerView.ViewHolder row(int position) {
        RecyclerView list = fragment.ShowAlarmView;
        waitUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Runs the main looper with time moving, as the device would, until done or 20 s have passed. */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not settle in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
