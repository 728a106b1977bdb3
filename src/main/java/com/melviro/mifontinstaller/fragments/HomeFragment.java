/*
 * Builds the home screen: ad frames, a header slider and three short font lists (emoji, color and
 * cool), each showing at most five items. On creation each list is filled from the FontListStore
 * cache when one exists, otherwise it is downloaded through a FontDownloadTask whose callback
 * receives this fragment. A featured download runs every time. The lists, adapters and list views
 * are package fields so that the callbacks and click listeners in this package can refill and
 * resize them. Both a failed online check and a failed download end in showOffline, which reveals
 * the error text.
 */
package com.melviro.mifontinstaller.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.facebook.ads.NativeAdLayout;
import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.a.FontListAdapter;
import com.melviro.mifontinstaller.b.BannerAdFourth;
import com.melviro.mifontinstaller.b.BannerAdThird;
import com.melviro.mifontinstaller.b.BannerAltAd;
import com.melviro.mifontinstaller.b.InterstitialAds;
import com.melviro.mifontinstaller.b.NativeBannerAds;
import com.melviro.mifontinstaller.network.NetworkChecker;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;

import java.util.ArrayList;

/**
 * Must be created through onCreateView before any callback or setUserVisibleHint work touches the
 * adapters, lists or swipeRefresh.
 */
public class HomeFragment extends Fragment {
    /**
     * These lists are shared with the adapters built in onCreateView and with the load callbacks,
     * which clear and refill them in place so the adapters keep seeing the same instances.
     */
    ArrayList<FontItem> emojiFonts = new ArrayList<>();
    ArrayList<FontItem> colorFonts = new ArrayList<>();
    ArrayList<FontItem> coolFonts = new ArrayList<>();
    ArrayList<FontItem> extraFonts = new ArrayList<>();
    private InterstitialAds interstitialAds;
    TextView errorText;
    SliderLayout headerSlider;
    ListView emojiList;
    ListView coolList;
    ListView colorList;
    FontListAdapter coolAdapter;
    FontListAdapter emojiAdapter;
    FontListAdapter colorAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private Button seeAllEmojiButton, seeAllCoolButton, seeAllColorButton;
    private RelativeLayout bannerContainer;
    private LinearLayout adCenterLayout,adCenterLayout2,adBottomLayout;
    /**
     * This is the screen width taken once per view creation. It sizes the slider and the banner
     * container.
     */
    private int screenWidth;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstance) {
        //Inflate the layout for this fragment
        final View viewRoot = inflater.inflate(R.layout.fragment_home, container, false);
        // Banner ad frames
        adCenterLayout = viewRoot.findViewById(R.id.adCenter);
        adCenterLayout2 = viewRoot.findViewById(R.id.adCenter2);
        adBottomLayout = viewRoot.findViewById(R.id.adBottom);
        NativeAdLayout nativeAdLayout = viewRoot.findViewById(R.id.native_banner_ad_container);

        //ads load at first tab home fragment
        new NativeBannerAds(getContext(), nativeAdLayout);
        new BannerAdFourth(getContext(), adCenterLayout);
        new BannerAdThird(getContext(), adCenterLayout2);
        new BannerAltAd(getContext(), adBottomLayout);

        // Read before the slider and banner sizes below, which are derived from it.
        screenWidth = Constants.getScreenWidth(getActivity());
        errorText = viewRoot.findViewById(R.id.error);

        seeAllColorButton = viewRoot.findViewById(R.id.button_see_all_color);
        seeAllColorButton.setOnClickListener(new ToTabThreeListener(this));

        seeAllEmojiButton = viewRoot.findViewById(R.id.button_see_all_emoji);
        seeAllEmojiButton.setOnClickListener(new ToTabTwoListener(this));

        seeAllCoolButton = viewRoot.findViewById(R.id.button_see_all_cool);
        seeAllCoolButton.setOnClickListener(new ToTabFourListener(this));

        //Header Slider of Home Fragment
        headerSlider = viewRoot.findViewById(R.id.custom_indicator_home_fragment);
        // The slider is full width and half the width plus 200 px tall, so a 1080 px screen gives
        // a 1080 x 740 slider.
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(screenWidth, (screenWidth / 2) + 200);
        sliderParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        headerSlider.setLayoutParams(sliderParams);
        headerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        headerSlider.getPagerIndicator().setDefaultIndicatorColor(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.unselectedColor));
        headerSlider.setCustomAnimation(new DescriptionAnimation());

        //Above Banner container
        bannerContainer = viewRoot.findViewById(R.id.relativeLayout_hom_main_fragment);
        // The banner container is a quarter of the width plus 20 px tall, so 1080 px gives 290 px.
        bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (screenWidth / 4) + 20));
        //Startup Animation Effect
        Animation animSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        bannerContainer.startAnimation(animSlideDown);


        //First fontList Emoji in homefragment(2ndtab)
        emojiList = viewRoot.findViewById(R.id.emoji);
        emojiList.setFocusable(false);
        // The item list goes in the second argument and the path list is null, the reverse of
        // LocalFontsFragment, which passes local file paths third.
        emojiAdapter = new FontListAdapter(getActivity(), emojiFonts, null);
        emojiList.setAdapter(emojiAdapter);
        emojiList.setOnItemClickListener(new FirstListItemClickListener(this));


        //Second fontList Color in homefragment(3rdtab)
        colorList = viewRoot.findViewById(R.id.color);
        colorList.setFocusable(false);
        colorAdapter = new FontListAdapter(getActivity(), colorFonts, null);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new SecondListItemClickListener(this));


        //Third fontList Cool in homefragment(4thtab)
        coolList = viewRoot.findViewById(R.id.cool);
        coolList.setFocusable(false);
        coolAdapter = new FontListAdapter(getActivity(), coolFonts, null);
        coolList.setAdapter(coolAdapter);
        coolList.setOnItemClickListener(new ThirdListItemClickListener(this));


        // SwipeRefresh Listener
        swipeRefresh = viewRoot.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The adapters and swipeRefresh above must exist before this point, because
        // loadCachedFonts calls notifyDataSetChanged on the adapters and setRefreshing on
        // swipeRefresh.
        interstitialAds = new InterstitialAds(getActivity());
        loadCachedFonts();
        // The featured fonts are requested on every creation, even when all three lists came from
        // cache.
        loadFeaturedFonts();

        return viewRoot;
    }

    // Resizes the list so that all its items are shown without scrolling
    void setListHeight(ListView listView) {
        // A list with no adapter is left untouched.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        View listAdapterView = null;
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One view is passed back as the convertView for each later row, so rows are measured
            // one after another on the same object when the adapter reuses it.
            listAdapterView = listAdapter.getView(i, listAdapterView, listView);
            // Layout params are attached only on the first pass, and a reused view keeps them for
            // later rows.
            if (i == 0) {
                listAdapterView.setLayoutParams(new ViewGroup.LayoutParams(itemWidthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The height is left unconstrained, so each row reports its natural height.
            listAdapterView.measure(itemWidthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listAdapterView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the sum of the rows plus 100 px plus one divider between each pair of
        // rows. For example, 5 rows of 120 px with a 2 px divider give 600 + 100 + 8 = 708. An
        // empty adapter gives 100 minus one divider height.
        params.height = totalHeight + 100 + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        // The null checks cover a hint that arrives before onCreateView has built the adapters.
        // Only the emoji and color adapters are refreshed here.
        if (b && emojiAdapter != null && colorAdapter != null) {
            emojiAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared with the load callbacks, which call it with false when a download finishes.
     */
    void setRefreshing(boolean b) {
        swipeRefresh.setRefreshing(b);
    }

    /**
     * Each of the three categories is handled on its own. A cache hit shows up to five stored
     * items and resizes that list. A miss, which comes back as null, starts a network load for
     * just that category.
     */
    private void loadCachedFonts() {
        //Color Fonts From Cache
        ArrayList<FontItem> cachedFonts = FontListStore.loadFontList(Constants.colorDataKey, this.getContext());
        if (cachedFonts != null) {
            this.colorFonts.clear();
            // The same rule as the callbacks: more than four items means indices 0 to 4 are taken,
            // otherwise every item is.
            if (cachedFonts.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    colorFonts.add(cachedFonts.get(i));
                }
            } else {
                this.colorFonts.addAll(cachedFonts);
            }
            this.colorAdapter.notifyDataSetChanged();
            // This stops any spinner an earlier category's network load may have started, even
            // though that load is still running.
            setRefreshing(false);
            setListHeight(this.colorList);
        } else {
            loadColorFonts();
        }

        //Emoji Fonts From Cache
        ArrayList<FontItem> cachedFontsemoji = FontListStore.loadFontList(Constants.emojiDataKey, this.getContext());
        if (cachedFontsemoji != null) {
            this.emojiFonts.clear();
            if (cachedFontsemoji.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    emojiFonts.add(cachedFontsemoji.get(i));
                }
            } else {
                this.emojiFonts.addAll(cachedFontsemoji);
            }
            this.emojiAdapter.notifyDataSetChanged();
            setRefreshing(false);
            setListHeight(this.emojiList);
        } else {
            loadEmojiFonts();
        }

        //Cool Fonts From Cache
        ArrayList<FontItem> cachedFontsCool = FontListStore.loadFontList(Constants.coolDataKey, this.getContext());
        if (cachedFontsCool != null) {
            this.coolFonts.clear();
            if (cachedFontsCool.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    coolFonts.add(cachedFontsCool.get(i));
                }
            } else {
                this.coolFonts.addAll(cachedFontsCool);
            }
            this.coolAdapter.notifyDataSetChanged();
            setRefreshing(false);
            setListHeight(this.coolList);
        } else {
            loadCoolFonts();
        }
    }


    public void loadColorFonts() {
        // When offline, no task is created and the error text is shown instead.
        if (new NetworkChecker(getContext()).isOnline()) {
            // The spinner turns on here and is turned off by the callback's onSuccess.
            setRefreshing(true);
            FontDownloadTask downloadTask = new FontDownloadTask(getString(R.string.color), getString(R.string.color_text));
            downloadTask.start(getContext());
            downloadTask.setCallback(new ColorLoadCallback(this));
        } else {
            showOffline();
        }
    }

    /**
     * The cool list is filled by CoolLoadCallback, as the emoji and color lists are by theirs.
     */
    public void loadCoolFonts() {
        if (new NetworkChecker(getContext()).isOnline()) {
            setRefreshing(true);
            FontDownloadTask downloadTask = new FontDownloadTask(getString(R.string.cool), getString(R.string.cool_text));
            downloadTask.start(getContext());
            downloadTask.setCallback(new CoolLoadCallback(this));
        } else {
            showOffline();
        }
    }

    public void loadEmojiFonts() {
        if (new NetworkChecker(getContext()).isOnline()) {
            setRefreshing(true);
            FontDownloadTask downloadTask = new FontDownloadTask(getString(R.string.emoji), getString(R.string.emoji_text));
            downloadTask.start(getContext());
            downloadTask.setCallback(new EmojiLoadCallback(this));
        } else {
            showOffline();
        }
    }

    private void loadFeaturedFonts() {
        if (new NetworkChecker(getContext()).isOnline()) {
            setRefreshing(true);
            // FontLoadCallback receives this fragment, as the category callbacks do.
            FontDownloadTask downloadTask = new FontDownloadTask(getString(R.string.feature_url), getString(R.string.feature_text));
            downloadTask.start(getContext());
            downloadTask.setCallback(new FontLoadCallback(this));
        } else {
            showOffline();
        }
    }

    /**
     * Called from the load methods when offline and from callback failures. The splash is
     * dismissed through MainActivity's static instance first, so the error text becomes visible. A
     * later successful callback hides the text again.
     */
    public void showOffline() {
        MainActivity.instance.dismissSplash();
        errorText.setText(getString(R.string.no_internet));
        errorText.setEnabled(true);
        errorText.setVisibility(View.VISIBLE);
    }

    public void showAd(){
        // When no ad is ready, nothing is shown and nothing is requested here.
        if (interstitialAds.isAdReady()){
            interstitialAds.showAd();
        }

    }

}
