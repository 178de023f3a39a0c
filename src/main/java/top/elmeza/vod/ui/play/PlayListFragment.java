/*
 * Shows the episodes of the current play source as a list, with the playing one in orange. It
 * reads the host NewPlayActivity for the source and the starting index, then builds its adapter
 * through PlayListAdapterFactory. The close button goes to PlayListActionListener, which talks to
 * the Host kept from onAttach.
 */
package top.elmeza.vod.ui.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.play.PlayListActionListener;
import app.ui.play.PlayListAdapterFactory;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.UrlBean;

/** The episode panel of the play screen: the current play source's episodes, the playing one marked. */
public class PlayListFragment extends Fragment {

    /** The play screen behind the panel. */
    public interface Host {
        /**
         * Plays the episode at this list position.
         */
        void playEpisode(int position);

        /** Closes the panel (this one, or the summary shown in its place). */
        void hidePlayList();

        /**
         * Resumes playback on the play screen.
         */
        void resumePlayback();
    }

    /**
     * An inner class because it needs the fragment: it reads requireActivity, which throws if the
     * fragment is not attached, and it marks rows by selectedPosition. Its rows are the vodItems
     * of NewPlayActivity's current source.
     */
    public class PlayListAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {

        public PlayListAdapter() {
            super(R.layout.item_detail, NewPlayActivity.getPlayFrom((NewPlayActivity) requireActivity()).getVodItems());
        }

        @Override
        protected void convert(BaseViewHolder helper, UrlBean item) {
            helper.setText(R.id.tv_item_title, item.getName()).setText(R.id.tv_item_text, "");
            // Only the row at the selected adapter position gets the orange title; every other row
            // is drawn black, so reused views lose the mark.
            boolean playing = helper.getAdapterPosition() == selectedPosition;
            ((TextView) helper.getView(R.id.tv_item_title)).setTextColor(playing ? Color.rgb(0xE6, 0x51, 0x00) : Color.BLACK);
        }
    }

    /**
     * The index of the marked episode. It is read from the host in onViewCreated and can be moved
     * through setSelectedPosition.
     */
    private int selectedPosition;
    /** Kept after the panel is closed, for what the close button asks of the host next. */
    private Host host;

    public static Host getHost(PlayListFragment fragment) {
        return fragment.host;
    }

    public static int getSelectedPosition(PlayListFragment fragment) {
        return fragment.selectedPosition;
    }

    public static void setSelectedPosition(PlayListFragment fragment, int selectedPosition) {
        fragment.selectedPosition = selectedPosition;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The Activity must implement Host, or this cast throws ClassCastException.
        host = (Host) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The index is read before the adapter is set, so the first draw already marks the right
        // row.
        selectedPosition = NewPlayActivity.getUrlIndex((NewPlayActivity) requireActivity());
        RecyclerView list = view.findViewById(R.id.rv_play_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new PlayListAdapterFactory(this).invoke());
        view.findViewById(R.id.tv_play_list_close).setOnClickListener(new PlayListActionListener(this));
    }
}
