/*
 * Shows the color font list in a swipe-to-refresh ListView, filled from the stored list when there
 * is one and from the network otherwise. onCreateView wires the view, adapter and listeners, then
 * loadCache either copies the saved list into items or calls fetchItems. fetchItems starts a
 * FontDownloadTask whose ColorDownloadCallback writes back into items, adapter, swipeRefresh and
 * errorText. These package-private fields are shared with the callback and the click and refresh
 * listeners, so onCreateView must have assigned them before any of those run.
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

public class ColorFragment extends Fragment {
    FontListAdapter adapter;
    TextView errorText;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter is built on this very list, so every update changes it in place with clear and
     * addAll instead of assigning a new list.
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
        listView.setOnItemClickListener(new ColorItemClickListener(this));
        interstitialAds = new InterstitialAds(getActivity());
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new ColorRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // This runs last because fetchItems uses swipeRefresh and errorText, which are only
        // assigned above.
        loadCache();
        return v;
    }

    private void loadCache() {
        ArrayList<FontItem> items_temp = FontListStore.loadFontList(Constants.colorDataKey, getContext());
        // Null means nothing is stored under the key. Any stored list, even an empty one, is shown
        // without a network request.
        if (items_temp != null) {
            this.items.clear();
            items.addAll(items_temp);
        } else
            fetchItems();
    }

    public void fetchItems() {
        // When offline, no task is started and the error text is shown instead.
        if (new NetworkChecker(getContext()).isOnline()) {
            swipeRefresh.setRefreshing(true);
            FontDownloadTask task = new FontDownloadTask(getString(R.string.color), "Color");
            task.start(getContext());
            // The callback is attached right after start; ColorDownloadCallback reaches back into
            // this fragment's fields.
            task.setCallback(new ColorDownloadCallback(this));
        } else {
            showNoInternet();
        }
    }

    public void showNoInternet() {
        // Reads the static MainActivity.instance, which must already be set when this runs.
        MainActivity.instance.dismissSplash();
        errorText.setText("No internet connection!");
        errorText.setEnabled(true);
        errorText.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The interstitial is shown only if one has loaded; otherwise the item tap just opens the
     * preview.
     */
    public void showAd() {
        if (interstitialAds.isAdReady()) {
            interstitialAds.showAd();
        }
    }
}
