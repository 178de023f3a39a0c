/*
 * Hosts two list pages, the downloading list and the downloaded list, in a tabbed ViewPager and
 * keeps a broadcast receiver registered while its view exists. The receiver is built with this
 * fragment. Registration happens in onCreateView and removal in onDestroyView, so each view
 * lifetime has one matching register and unregister pair.
 */
package jaygoo.library.m3u8downloader.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import app.download.ui.RefreshReceiver;
import app.download.ui.pager.DownloadPagerAdapter;
import jaygoo.library.m3u8downloader.R;

/**
 * Both download pages as one fragment (the fragment form of AllDownloadActivity); "acton_refresh" reloads them.
 */
public class DownloadPageFragment extends Fragment {
    private final DownloadingItemList downloadingList = new DownloadingItemList();
    private final DownloadItemList downloadedList = new DownloadItemList();
    /**
     * The receiver is created with the fragment and reused for every view lifetime. The public
     * static accessors below hand the two lists to code outside this class.
     */
    private final RefreshReceiver refreshReceiver = new RefreshReceiver(this);

    public static DownloadingItemList downloadingList(DownloadPageFragment fragment) {
        return fragment.downloadingList;
    }

    public static DownloadItemList downloadedList(DownloadPageFragment fragment) {
        return fragment.downloadedList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_download_pages, container, false);
        ViewPager pager = view.findViewById(R.id.tab_vp);
        // The child fragment manager is used because the pages live inside this fragment. The list
        // order, downloading first and downloaded second, is the page order given to the adapter.
        pager.setAdapter(new DownloadPagerAdapter(getChildFragmentManager(),
                Arrays.asList(downloadingList, downloadedList), requireActivity()));
        ((TabLayout) view.findViewById(R.id.tl_down)).setupWithViewPager(pager);
        IntentFilter filter = new IntentFilter("acton_refresh");
        // From API 33 a runtime receiver can be marked not exported, which keeps broadcasts sent
        // by other apps out of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(refreshReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        requireContext().unregisterReceiver(refreshReceiver);
    }
}
