/*
 * Shows the cool font list in a swipe-to-refresh ListView, using the stored list when present and
 * downloading otherwise. onCreateView assigns the views, adapter and listeners, then calls
 * loadCache. If loadCache finds nothing stored, fetchItems starts a FontDownloadTask, and its
 * CoolDownloadCallback updates items, adapter, errorText and swipeRefresh directly. Because the
 * callback and listeners share those package-private fields, they rely on onCreateView having run
 * first.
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

public class CoolFragment extends Fragment {
    FontListAdapter adapter;
    TextView errorText;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter holds a reference to this list, so updates clear and refill it rather than
     * replacing it.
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
        listView.setOnItemClickListener(new CoolItemClickListener(this));
        interstitialAds = new InterstitialAds(getActivity());
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new CoolRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // Called after swipeRefresh and errorText are assigned, because the fetch path and the
        // offline path both use them.
        loadCache();
        return v;
    }

    private void loadCache() {
        ArrayList<FontItem> items_temp = FontListStore.loadFontList(Constants.coolDataKey, getContext());
        // Only a null result triggers a download; a stored empty list is shown as it is.
        if (items_temp != null) {
            this.items.clear();
            items.addAll(items_temp);
        } else
            fetchItems();
    }

    public void fetchItems() {
        // Offline skips the download and goes straight to the error display.
        if (new NetworkChecker(getContext()).isOnline()) {
            swipeRefresh.setRefreshing(true);
            // Unlike the other category fragments, both task arguments here come from string
            // resources.
            FontDownloadTask task = new FontDownloadTask(getString(R.string.cool), getString(R.string.cool_text));
            task.start(getContext());
            task.setCallback(new CoolDownloadCallback(this));
        } else {
            showNoInternet();
        }
    }

    public void showNoInternet() {
        // Depends on MainActivity.instance being set before this runs.
        MainActivity.instance.dismissSplash();
        errorText.setText(getString(R.string.no_internet));
        errorText.setEnabled(true);
        errorText.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Shows the interstitial only when it reports ready, so a tap never waits on an ad.
     */
    public void showAd() {
        if (interstitialAds.isAdReady()) {
            interstitialAds.showAd();
        }
    }
}
