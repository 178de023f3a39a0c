package top.elmeza.vod.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.TypeListApi;
import app.home.listener.BitmapEvent;
import app.home.listener.HomePagerAdapter;
import app.vod.core.util.ServiceFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;

/**
 * The home tab: the ranking page, then one page per video type, under their tabs, on a blurred copy of the banner
 * image of the page shown.
 */
public class HomeFragment extends BaseFragment {

    /** How much the banner image is shrunk before it is stretched over the background, which blurs it. */
    public static final int BLUR = 16;

    /** The pager position now shown (the numbering of HomeOtherChildFragment.getPosition). */
    public static int currentPosition;

    public HomePagerAdapter pagerAdapter;
    public ImageView background;
    private Disposable typesRequest;

    /** A request of the app's API, made off the main thread and answered on it. */
    public static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        background = view.findViewById(R.id.iv_home_bg);
        ViewPager pager = view.findViewById(R.id.vp_home);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getString(R.string.rank_title));
        pager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.tab_home)).setupWithViewPager(pager);
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        typesRequest = onMain(ServiceFactory.create(TypeListApi.class).getTypes()).subscribe(result -> {
            if (result.isSuccess()) {
                pagerAdapter.addItems(result.getData().getList());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        typesRequest.dispose();
        super.onDestroyView();
    }

    /** Paints the background with the banner image, shrunk so that stretching it blurs it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapEvent(BitmapEvent event) {
        Bitmap bitmap = event.getBitmap();
        background.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                Math.max(1, bitmap.getWidth() / BLUR), Math.max(1, bitmap.getHeight() / BLUR), true));
    }
}
