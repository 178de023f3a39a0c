/*
 * Builds the ranking page of the home tab: its title comes from the "title" argument set by
 * newInstance, the more link opens the all-videos list, and a pager of rank pages sits under tabs.
 * The tabs are filled once the type list request answers on the main thread; the request is kept
 * so that onDestroyView disposes it and a late answer no longer reaches the adapter.
 */
package top.elmeza.vod.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.api.TypeListApi;
import app.home.listener.RankPagerAdapter;
import app.vod.core.util.ServiceFactory;
import io.reactivex.disposables.Disposable;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;

/** The first page of the home tab: the rankings, one tab per video type, and "more", the list of all videos. */
public class HomeFirstChildFragment2 extends BaseFragment {

    public RankPagerAdapter rankAdapter;
    private Disposable typesRequest;

    /**
     * The position is not stored; only the title goes into the arguments.
     */
    public static Fragment newInstance(int position, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        HomeFirstChildFragment2 fragment = new HomeFirstChildFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_first, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_first_title)).setText(getArguments().getString("title"));
        view.findViewById(R.id.tv_first_more).setOnClickListener(v -> HomeFristMoreActivity.start());
        ViewPager pager = view.findViewById(R.id.vp_rank);
        rankAdapter = new RankPagerAdapter(getChildFragmentManager());
        pager.setAdapter(rankAdapter);
        ((TabLayout) view.findViewById(R.id.tab_rank)).setupWithViewPager(pager);
        typesRequest = HomeFragment.onMain(ServiceFactory.create(TypeListApi.class).getTypes()).subscribe(result -> {
            if (result.isSuccess()) {
                // A reply not marked as success leaves the tabs empty; request errors are only
                // printed.
                rankAdapter.setTypes(result.getData().getList());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        typesRequest.dispose();
        super.onDestroyView();
    }
}
