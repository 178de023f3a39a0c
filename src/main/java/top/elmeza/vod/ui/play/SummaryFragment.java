/*
 * Shows a video's name and introduction, fetched by the id given in the arguments each time the
 * view is created. The Presenter clears or reloads the text. The reload button goes through
 * SummaryClickListener, and the close button asks the host Activity, as a PlayListFragment.Host,
 * to hide the panel.
 */
package top.elmeza.vod.ui.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.VodApiService;
import app.ui.play.SummaryClickListener;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.VodBean;

/** The summary (introduction) panel of the play screen, loaded from the video's detail. */
public class SummaryFragment extends Fragment {

    public static final String ARG_VOD_ID = "vod_id";

    /**
     * clear empties the text and load fetches it again. Both reach the view through summary(), so
     * they need the view to exist.
     */
    public interface Presenter {
        void clear();

        void load();
    }

    private final Presenter presenter = new Presenter() {
        @Override
        public void clear() {
            summary().setText("");
        }

        @Override
        public void load() {
            RequestExecutor.execute(SummaryFragment.this, ServiceFactory.create(VodApiService.class)
                    .getVodDetail(requireArguments().getInt(ARG_VOD_ID), 6), new ResultObserver<VodBean>(true) {
                @Override
                public void onSuccess(VodBean vod) {
                    // The text is the name, a blank line, then the introduction.
                    summary().setText(vod.getVodName() + "\n\n" + vod.getIntro());
                }

                // Errors are dropped, so the text stays as it was, such as empty after clear.
                @Override
                public void onError(ApiException e) {
                }
            });
        }
    };

    public static Presenter getPresenter(SummaryFragment fragment) {
        return fragment.presenter;
    }

    private TextView summary() {
        // requireView throws once the view is gone, so a reply that arrives after it has been
        // destroyed would throw here.
        return requireView().findViewById(R.id.tv_summary);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tv_summary_reload).setOnClickListener(new SummaryClickListener(this));
        // The host must implement PlayListFragment.Host, or this cast throws.
        view.findViewById(R.id.tv_summary_close).setOnClickListener(v -> ((PlayListFragment.Host) requireActivity()).hidePlayList());
        presenter.load();
    }
}
