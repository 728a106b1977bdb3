/*
 * Shows the emoji font list in a swipe-to-refresh ListView, from the stored copy when available
 * and otherwise from the network. onCreateView assigns views, adapter and listeners and then calls
 * loadCache, which either fills items from storage or calls fetchItems. The download's
 * EmojiDownloadCallback writes into items, adapter, errorText and swipeRefresh. Those fields are
 * shared package-private state, so onCreateView has to have run before the callback or listeners
 * fire.
 */
package com.melviro.mifontinstaller.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.a.FontListAdapter;
import com.melviro.mifontinstaller.b.InterstitialAds;
import com.melviro.mifontinstaller.network.NetworkChecker;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

public class EmojiFragment extends Fragment {
    FontListAdapter adapter;
    TextView errorText;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter is constructed on this list, so it must be refilled in place, never reassigned.
     */
    ArrayList<FontItem> items = new ArrayList<>();
    InterstitialAds interstitialAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        listView = v.findViewById(R.id.listView);
        errorText = v.findViewById(R.id.error);
        adapter = new FontListAdapter(getActivity(), items, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EmojiItemClickListener(this));
        interstitialAds = new InterstitialAds(getActivity());
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new EmojiRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // Placed after every field assignment, since a cache miss leads to fetchItems, which uses
        // swipeRefresh and errorText.
        loadCache();
        return v;
    }

    private void loadCache() {
        ArrayList<FontItem> items_temp = FontListStore.loadFontList(Constants.emojiDataKey, getContext());
        // A stored list of any length is used as it is; only a null result goes to the network.
        if (items_temp != null) {
            this.items.clear();
            items.addAll(items_temp);
        } else
            fetchItems();
    }

    public void fetchItems() {
        // No connection means no task; the error text is shown instead.
        if (new NetworkChecker(getContext()).isOnline()) {
            swipeRefresh.setRefreshing(true);
            FontDownloadTask task = new FontDownloadTask(getString(R.string.emoji), "Emoji");
            task.start(getContext());
            task.setCallback(new EmojiDownloadCallback(this));
        } else {
            showNoInternet();
        }
    }

    public void showNoInternet() {
        // Relies on the static MainActivity.instance being non-null here.
        MainActivity.instance.dismissSplash();
        errorText.setText("No internet connection!");
        errorText.setEnabled(true);
        errorText.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The ad appears only when loaded, so a tap that finds no ad ready just opens the preview.
     */
    public void showAd() {
        if (interstitialAds.isAdReady()) {
            interstitialAds.showAd();
        }
    }
}
