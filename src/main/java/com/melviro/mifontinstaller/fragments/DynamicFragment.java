/*
 * Shows a font list for a category chosen through the static key and title fields, in a
 * swipe-to-refresh ListView. onCreateView publishes this fragment as the static instance and wires
 * the views, adapter and listeners, but it does not load data. Another caller must set key and
 * then call loadCache, which reads the list stored under key or falls back to fetchItems. The
 * download's DynamicDownloadCallback fills items, notifies the adapter and saves under the key it
 * captured when it was built.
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
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.a.FontListAdapter;
import com.melviro.mifontinstaller.b.InterstitialAds;
import com.melviro.mifontinstaller.network.NetworkChecker;
import com.melviro.mifontinstaller.data.FontDownloadTask;
import com.melviro.mifontinstaller.data.FontItem;
import com.melviro.mifontinstaller.Utils.storage.FontListStore;

import java.util.ArrayList;

public class DynamicFragment extends Fragment {
    /**
     * Set to the fragment whose view was created most recently, so outside code can reach it
     * without a reference.
     */
    public static DynamicFragment instance = null;
    /**
     * Selects both the stored entry and the download category. It starts out null and must be
     * assigned before loadCache or fetchItems.
     */
    public static String key = null;
    public static String title = null;
    FontListAdapter adapter;
    TextView errorText;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    ArrayList<FontItem> items = new ArrayList();
    InterstitialAds interstitialAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        listView = v.findViewById(R.id.listView);
        errorText = v.findViewById(R.id.error);
        adapter = new FontListAdapter(getActivity(), items, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DynamicItemClickListener(this));
        // Every view creation overwrites title with the cool string, so any title set before this
        // point is replaced.
        title = getString(R.string.cool);
        interstitialAds = new InterstitialAds(getActivity());
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new DynamicRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        return v;
    }

    /**
     * Must run after onCreateView, because a cache miss calls fetchItems, which uses swipeRefresh
     * and errorText.
     */
    public void loadCache() {
        // DynamicDownloadCallback saves under the key that was current when its fetch started, so
        // reads and writes of one category hit one entry.
        ArrayList<FontItem> items_temp = FontListStore.loadFontList(key, getContext());
        if (items_temp != null) {
            items.clear();
            items.addAll(items_temp);
        } else
            fetchItems();
    }

    public void showNoInternet() {
        MainActivity.instance.dismissSplash();
        errorText.setText("No internet connection!");
        errorText.setEnabled(true);
        errorText.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    final void fetchItems() {
        if (new NetworkChecker(getContext()).isOnline()) {
            swipeRefresh.setRefreshing(true);
            // Reads title and key as they are at this moment; the callback created below also
            // copies key when it is constructed.
            FontDownloadTask task = new FontDownloadTask(title, key);
            task.start(getContext());
            task.setCallback(new DynamicDownloadCallback(this));
            // The early return keeps the online path from falling through to showNoInternet.
            return;
        }
        showNoInternet();
    }

    public void showAd() {
        if (interstitialAds.isAdReady()) {
            interstitialAds.showAd();
        }
    }
}
