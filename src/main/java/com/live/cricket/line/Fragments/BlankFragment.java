/*
 * Fetches up to 50 videos related to a stored video id, parses them into NewsEntityDataModel items
 * and lists them in a RecyclerView with ad slots placed among them. onCreateView calls GetData,
 * which replaces the shared result list and starts GetMethodDemo. Its background step keeps the
 * response body in a field. onPostExecute then parses that body, fills result, inserts ad views at
 * every fifth index and installs a new adapter over that same list. The adapter picks each row's
 * kind by position alone, so the insertion spacing and getItemViewType must agree. A failed or
 * empty load shows a tap-to-reload prompt that runs GetData again.
 */
package com.live.cricket.line.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.live.cricket.line.R;
import com.live.cricket.line.model.NewsEntityDataModel;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows videos related to the stored video id, with ads placed between the items.
 * Use the {@link BlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlankFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Ad unit id applied to every banner created in AdViewHolder.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Spacing of the ad positions in the list.
     */
    public static final int ITEMS_PER_AD = 5;

    int width;
    /**
     * The height of the native express ad in density independent pixels.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 280;
    /**
     * List that shows both video rows and ad rows; it is made visible only after a response with
     * at least one item has been parsed.
     */
    RecyclerView ShowAlarmView;

    private String mParam1;
    private String mParam2;
    int height;
    LinearLayout noAlarm;
    SQLiteDatabase sqLiteDatabase;

    /**
     * Loading-state views: a layout holding the spinner, the empty-state icon and a text that also
     * acts as the reload button. They stay in front until a response with items arrives.
     */
    LinearLayout LoadingNewsLayout;
    TextView LoadingNewsInfo;
    ProgressBar NewsLoadingProgressBar;
    /**
     * Replaced by a fresh adapter after each successful load rather than updated in place.
     */
    AlarmRecyclerViewAdapter alarmRecyclerViewAdapter;
    Cursor cursor;
    ImageView VideoIcon;
    String CountryIsoCode = "PK";
    boolean CheckCountrySelected = false;

    Boolean loadingAds = false;

    /**
     * result is the one list shared by GetData (which replaces it), onPostExecute (which fills
     * it), the ad insertion steps and the adapter (which holds the same reference). It mixes
     * NewsEntityDataModel items with NativeExpressAdView placeholders.
     */
    List<Object> result, array;

    private OnFragmentInteractionListener mListener;

    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlankFragment.
     */
    public static BlankFragment newInstance(String param1, String param2) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the VM for a garbage collection as the fragment is destroyed; the VM is free to
        // ignore the request.
        Runtime.getRuntime().gc();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Starts Crashlytics crash reporting with the host activity each time the view is created.
        Fabric.with(getActivity(), new Crashlytics());
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.show_trending_video, container, false);
        // Show Trending Videos
        ShowAlarmView = root.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ShowAlarmView.setLayoutManager(layoutManager);
        ShowAlarmView.setHasFixedSize(true);

        LoadingNewsLayout = root.findViewById(R.id.loading_layout);
        LoadingNewsInfo = root.findViewById(R.id.loadingNewsInfo);
        VideoIcon = root.findViewById(R.id.NoNewsPaper);
        NewsLoadingProgressBar = root.findViewById(R.id.NewsloadingprogressBar);

        // Tapping shows the spinner, hides the empty-state icon and fetches again.
        LoadingNewsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLoadingProgressBar.setVisibility(View.VISIBLE);
                VideoIcon.setVisibility(View.GONE);
                GetData();
            }
        });

        // Starts the first fetch as soon as the view is built. The views above must be bound
        // first, because the async callback touches them.
        AllMethods();

        return root;
    }


    public void AllMethods() {
        GetData();
    }

    public void GetData() {
        // A new list replaces the old one, so a reload does not append to earlier results; the old
        // adapter keeps its own reference until a new adapter is installed.
        result = new ArrayList<Object>();

        // The "Video" preferences supply the related-video id and an optional API base URL. A
        // missing id is joined into the query as the text "null" by string concatenation.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Video", Context.MODE_PRIVATE);
        String restoredid = sharedPreferences.getString("id", null);
        // Runs the request off the main thread; maxResults=50 caps the number of items per
        // response.
        new GetMethodDemo().execute(sharedPreferences.getString("api", "https://www.googleapis.com") + "/youtube/v3/search?part=snippet&maxResults=50&relatedToVideoId=" + restoredid + "&type=video&key=YOUR_API_KEY");


    }


    /**
     * Inserts a NativeExpressAdView at every fifth index and re-reads the growing size on each
     * pass, so the ads land exactly at 5, 10, 15 and so on. For 12 videos: insert at 5 (size 13),
     * insert at 10 (size 14), then 15 > 14 stops, giving ads at 5 and 10, which matches
     * getItemViewType. With fewer than 5 videos no ad is added.
     */
    private void addNativeExpressAds() {
        // Loop through the items array and place a new Native Express ad in every ith position in
        // the items List.
        for (int i = ITEMS_PER_AD; i <= result.size(); i += ITEMS_PER_AD) {
            final NativeExpressAdView adView = new NativeExpressAdView(getActivity());
            result.add(i, adView);
        }
    }


    /**
     * Computes the native express ad sizes for the current screen density.
     */
    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable to ensure that the RecycleList has been laid out before we
        // determine the optimal ad size.


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Density is the pixel-per-dp scale factor; the branch below selects on it, and the width
        // in pixels is converted to dp with it.
        final float dpi = displaymetrics.density;
        int dpi_w = displaymetrics.widthPixels;
        int dpi_h = displaymetrics.heightPixels;

        Log.d("dpi", " " + dpi_w + "height " + dpi_h + "Density " + dpi);


        ShowAlarmView.post(new Runnable() {
            @Override
            public void run() {

                final float scale = getActivity().getResources().getDisplayMetrics().density;
                Log.d("displayMatrix", "" + scale);
                // Walks the same indices that addNativeExpressAds filled, so each cast hits an ad
                // placeholder. Running this before the insertion would cast a video item and fail.
                for (int i = ITEMS_PER_AD; i <= result.size(); i += ITEMS_PER_AD) {
                    NativeExpressAdView adView = (NativeExpressAdView) result.get(i);
                    AdSize adSize;
                    // Picks a margin by density. Only densities of exactly 1, 1.5, 2 or 3, or of 4
                    // and above, enter a branch. Each branch subtracts a pixel margin from the
                    // screen width, converts the rest to dp and then subtracts a dp padding.
                    if (dpi == 1 && dpi < 1.5) {
                        int adWidth = (int) ((dpi_w - (2 * 5)) / dpi - (2 * 2.5f));
                        Log.d("adsize", "" + adWidth);
                        adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize", "1");

                    } else if (dpi == 1.5 && dpi < 2) {
                        int adWidth = (int) ((dpi_w - (3 * 5)) / dpi - (2 * 2.5f));
                        Log.d("adsize", "" + adWidth);
                        adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize", "2");

                    } else if (dpi == 2 && dpi < 3) {
                        // Example at density 2 on a 720-pixel-wide screen: (720 - 20) / 2 - 10 =
                        // 340 dp wide by 280 dp tall.
                        int adWidth = (int) ((dpi_w - (4 * 5)) / dpi - (2 * 5));
                        Log.d("adsize", adWidth + " dpi " + dpi);
                        adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize", "3" + dpi);
                    } else if (dpi == 3 && dpi < 4) {
                        // Example at density 3 on a 1080-pixel-wide screen: (1080 - 30) / 3 - 5 =
                        // 345 dp wide.
                        int adWidth = (int) ((dpi_w - (6 * 5)) / dpi - (2 * 2.5f));
                        Log.d("adsize", "" + adWidth);
                        adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize", "4");

                    } else if (dpi >= 4) {
                        int adWidth = (int) ((dpi_w - (8 * 5)) / dpi - (2 * 2.5f));
                        Log.d("adsize", "" + adWidth);
                        adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize", "5");

                    }

                }
            }
        });
    }


    /**
     * Forwards the uri to the host only while a listener is attached; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; any other
        // host leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Adapter over the mixed result list: type 0 rows bind a NewsEntityDataModel, and type 1 rows
     * hold a banner that loads itself when the holder is created.
     */
    public class AlarmRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context fragmentActivity;
        private LayoutInflater mInflater;
        String Alarm_ID;
        String getid;
        List<Object> results;


        public AlarmRecyclerViewAdapter(Context fragmentActivity, List<Object> results) {
            this.results = results;
            this.fragmentActivity = fragmentActivity;
            mInflater = (LayoutInflater) fragmentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Any view type other than 0 or 1 would return null here; getItemViewType only yields
            // those two.
            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == 0) {
                // view type is no ad, so inflate and return the normal view holder
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_video_show_layout_cardveiw, parent, false);
                viewHolder = new ViewHolder(v);

            } else if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_layout, parent, false);
                viewHolder = new AdViewHolder(v);
            }

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

            // Only type 0 is bound. Ad rows need no binding because AdViewHolder starts its own
            // load in its constructor.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    try {
                        final ViewHolder holder = (ViewHolder) viewholder;

                        // The typeface is read from assets again on every bind.
                        Typeface RobotoRegular = Typeface.createFromAsset(fragmentActivity.getAssets(), "roboto.regular.ttf");
                        holder.Title.setTypeface(RobotoRegular, Typeface.BOLD);

                        holder.CountViews.setTypeface(RobotoRegular);
                        holder.Likes.setTypeface(RobotoRegular);
                        holder.Unlikes.setTypeface(RobotoRegular);
                        holder.Comments.setTypeface(RobotoRegular);
                        holder.CommentText.setTypeface(RobotoRegular, Typeface.BOLD);

                        // The cast relies on every position that getItemViewType reports as 0
                        // holding a NewsEntityDataModel, which holds for the list built by
                        // addNativeExpressAds.
                        final NewsEntityDataModel item = (NewsEntityDataModel) results.get(position);

                        holder.Title.setText(item.title);
                        holder.CountViews.setText(item.CountViews);
                        holder.Likes.setText(item.Likes);
                        holder.Unlikes.setText(item.Unlikes);
                        holder.Comments.setText(item.Comments);

                        // Loads the high-resolution thumbnail URL parsed in onPostExecute.
                        Picasso.with(getContext())
                                .load(item.url).into(holder.Imageshow);


                        holder.Imageshow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The 11 characters from index 35 up to 46 of the stored id text
                                // are passed to the player screen as the video id. The string must
                                // be at least 46 characters long, or substring throws inside this
                                // click handler, which the bind's try block does not cover.
                                String IdImageSource = item.urlToimage.substring(35, 46);
                                Intent GotoYouTubePlayer = new Intent(getContext(), PlayingTrendingVideos.class);
                                GotoYouTubePlayer.putExtra("Source", IdImageSource);
                                Log.e("VideoId", item.urlToimage);
                                getActivity().startActivity(GotoYouTubePlayer);
                            }
                        });

                        holder.main_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                String IdImageSource = item.urlToimage.substring(35, 46);

                            }
                        });

                        holder.Sharetv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds a watch link from the same slice and offers it through a
                                // share chooser titled with the app name.
                                String IdImageSource = item.urlToimage.substring(35, 46);
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);


                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + IdImageSource);
                                sendIntent.setType("text/plain");

                                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));

                            }
                        });

                        break;
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                        break;
                    }

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is reported as a video, and every other multiple of ITEMS_PER_AD as an
            // ad. With spacing 5, positions 5, 10 and 15 are ads, while 4 and 6 are videos.
            return (position % ITEMS_PER_AD == 0) && (position != 0) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Counts ads and videos together, since both live in the same list.
            return results.size();
        }


        /**
         * Looks up the card's child views once per inflated row so that binding needs no lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView ParentLayout;
            TextView Title;
            TextView Author;
            TextView CountViews;
            TextView Likes;
            TextView Unlikes;
            TextView CommentText;
            TextView publishedAt;
            TextView Comments;
            ImageView Imageshow;
            ImageView Sharebutton;
            ImageView HeartButton;
            TextView Sharetv;
            Button delete;
            Button edit;
            LinearLayout main_fav;
            View mainView;

            public ViewHolder(View itemView) {
                super(itemView);
                Title = itemView.findViewById(R.id.title);
                // Title text is set to black here, once per holder, not on every bind.
                Title.setTextColor(Color.BLACK);
                Author = itemView.findViewById(R.id.author);
                CommentText = itemView.findViewById(R.id.CommentsText);
                CountViews = itemView.findViewById(R.id.views);
                Likes = itemView.findViewById(R.id.likes);
                Unlikes = itemView.findViewById(R.id.dislike);
                Comments = itemView.findViewById(R.id.comments);
                publishedAt = itemView.findViewById(R.id.publishedAt);
                Imageshow = itemView.findViewById(R.id.imageView);
                Sharebutton = itemView.findViewById(R.id.share);
                main_fav = itemView.findViewById(R.id.main_fav);
                Sharetv = itemView.findViewById(R.id.sharetv);

                ParentLayout = itemView.findViewById(R.id.card_view);
                mainView = itemView;
            }
        }


        /**
         * Each ad row creates and loads its own banner as soon as the holder is made; the banner
         * replaces the container's children only once it has loaded.
         */
        class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout container;

            public AdViewHolder(View v) {
                super(v);
                container = v.findViewById(R.id.adapter_ad_view);
                final AdView adView = new AdView(getActivity());
                // Posting defers setting up the banner until the main thread has finished its
                // current work, after this holder's view exists.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set the adSize and adUnitId explicitly.
                        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
                        adView.setAdUnitId(AD_UNIT_ID);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        // Registered after loadAd is called. A closed or failed ad is hidden, and
                        // a loaded ad becomes the container's only child.
                        adView.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adView.setVisibility(View.VISIBLE);
                                // Clearing first means a repeated onAdLoaded re-adds the banner
                                // instead of adding it a second time.
                                container.removeAllViews();
                                container.addView(adView);


                            }
                        });
                    }
                });


            }


        }


    }


    /**
     * Fetches the search URL on a background thread and parses the result on the main thread. The
     * body travels through the server_response field rather than the return value, which is null
     * on every path.
     */
    public class GetMethodDemo extends AsyncTask<String, Void, String> {
        /**
         * Stays null unless the request answered with status 200.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {


            try {
                Log.v("data", strings[0]);
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only a 200 response is read. Any other status leaves server_response null, which
                // makes the JSON parse in onPostExecute throw and show the reload prompt.
                if (urlConnection.getResponseCode() == 200) {

                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                }
                urlConnection.disconnect();

            } catch (MalformedURLException e) {
                // URL and network errors are only printed; onPostExecute still runs, with no body.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            JSONArray TrendingVideoJsonArray;
            try {
                // Parses the field, not the parameter s.
                JSONObject NewsJsonObj = new JSONObject(server_response);
                TrendingVideoJsonArray = NewsJsonObj.getJSONArray("items");

                // An empty items array goes to the catch, which shows the reload prompt.
                if (TrendingVideoJsonArray.length() != 0) {
                    LoadingNewsLayout.setVisibility(View.GONE);
                    ShowAlarmView.setVisibility(View.VISIBLE);
                } else throw new JSONException("No items");

                for (int i = 0; i < TrendingVideoJsonArray.length(); i++) {

                    NewsEntityDataModel obj = new NewsEntityDataModel();
                    JSONObject json_data = TrendingVideoJsonArray.getJSONObject(i);
                    obj.Settitle(json_data.getJSONObject("snippet").get("title").toString());
                    // The item's "id" value is stored as urlToimage, which the adapter later
                    // slices for the video id.
                    obj.SeturlToimage(json_data.getString("id"));

                    // Each missing count becomes "0". An item with no statistics object leaves all
                    // five counts unset on the model.
                    if (json_data.has("statistics")) {
                        if (json_data.getJSONObject("statistics").has("viewCount"))
                            obj.SetCountViews(json_data.getJSONObject("statistics").get("viewCount").toString());
                        else obj.SetCountViews("0");

                        if (json_data.getJSONObject("statistics").has("commentCount"))
                            obj.SetComments(json_data.getJSONObject("statistics").get("commentCount").toString());
                        else obj.SetComments("0");

                        if (json_data.getJSONObject("statistics").has("likeCount"))
                            obj.SetLikes(json_data.getJSONObject("statistics").get("likeCount").toString());
                        else obj.SetLikes("0");

                        if (json_data.getJSONObject("statistics").has("dislikeCount"))
                            obj.SetUnlikes(json_data.getJSONObject("statistics").get("dislikeCount").toString());
                        else obj.SetUnlikes("0");


                        if (json_data.getJSONObject("statistics").has("favoriteCount"))
                            obj.SetHeart(json_data.getJSONObject("statistics").get("favoriteCount").toString());
                        else obj.SetHeart("0");
                    }




                    // Only items whose snippet has thumbnails are added, so the list can hold
                    // fewer videos than the response has items. A thumbnails object without a
                    // "high" entry throws and sends the whole load to the catch.
                    if (json_data.getJSONObject("snippet").has("thumbnails")) {
                        obj.Seturl(json_data.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").get("url").toString());
                        result.add(obj);
                    }

                }
                // Ads are inserted and the adapter installed only after every item has been
                // parsed.
                AddNativeAds();
                Log.e("Response", "" + server_response);


            } catch (Exception e) {
                // Any parse failure, including a null body or no items, ends here with the reload
                // prompt.
                Log.e("Responseerror", "" + e);
                // Swaps the spinner for the empty-state icon and turns the info text into the
                // reload prompt that is handled in onCreateView.
                NewsLoadingProgressBar.setVisibility(View.GONE);
                VideoIcon.setVisibility(View.VISIBLE);
                LoadingNewsInfo.setText("Tap to reload");
                e.printStackTrace();

            }

        }

        /**
         * Order matters: the ads must be in result before the size step, which casts those slots,
         * and before the adapter, whose type check assumes them.
         */
        public void AddNativeAds() {
            addNativeExpressAds();
            setUpAndLoadNativeExpressAds();
            // The new adapter wraps the same list object, so it sees the ads just inserted.
            alarmRecyclerViewAdapter = new AlarmRecyclerViewAdapter(getContext(), result);
            ShowAlarmView.setAdapter(alarmRecyclerViewAdapter);

        }

        /**
         * Joins lines without separators, which is harmless for JSON. The reader is closed in
         * finally, and an I/O error mid-read returns whatever was read before it.
         */
        private String readStream(InputStream is) {
            BufferedReader reader = null;
            StringBuffer response = new StringBuffer();
            try {
                reader = new BufferedReader(new InputStreamReader(is));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return response.toString();

        }
    }


    /**
     * Divides by density and adds 0.5 before truncating, which rounds positive values to the
     * nearest dp: 110 px at density 3 gives 36.67 + 0.5 = 37.17, so 37.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


}
