package com.live.cricket.line.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.live.cricket.line.R;

/**
 * The app's one screen: plays the video given in the extra "Source" and lists the related videos
 * beneath it. The id is stored first, since BlankFragment reads it from the "Video" preferences.
 */
public class PlayingTrendingVideos extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_trending_videos);

        SharedPreferences sharedPreferences = getSharedPreferences("Video", Context.MODE_PRIVATE);
        String source = getIntent().getStringExtra("Source");
        if (source != null) {
            sharedPreferences.edit().putString("id", source).commit();
        }

        WebView player = findViewById(R.id.player);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + sharedPreferences.getString("id", null));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.related_videos, new BlankFragment())
                    .commit();
        }
    }
}
