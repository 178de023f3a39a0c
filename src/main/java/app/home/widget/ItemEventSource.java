package app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.VodBean;

/**
 * A list of videos in rows of three under an optional header; tells its listener of a tap on the header, a tap
 * on a video (with the video) and a long press on a video.
 */
public class ItemEventSource extends LinearLayout {

    public interface ItemEventListener {
        void onItemLongClick(View v);

        void onItemClick(View v, Object item);

        void onClick(View v);
    }

    public static final int COLUMNS = 3;

    public final TextView header;
    public ItemEventListener listener;

    public ItemEventSource(Context context) {
        this(context, null);
    }

    public ItemEventSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = (TextView) LayoutInflater.from(context).inflate(R.layout.item_list_header, this, false);
        header.setVisibility(GONE);
        header.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        addView(header);
    }

    public void setItemEventListener(ItemEventListener listener) {
        this.listener = listener;
    }

    /** Shows the header with this text; null hides it. */
    public void setHeader(CharSequence text) {
        header.setText(text);
        header.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** Shows these videos in place of the ones shown; null shows none. */
    public void setItems(List<VodBean> items) {
        removeViews(1, getChildCount() - 1);
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            VodBean vod = items.get(i);
            View item = inflater.inflate(R.layout.item_vod, row, false);
            ((TextView) item.findViewById(R.id.tv_vod_name)).setText(vod.getVodName());
            Glide.with(this).load(vod.getVodPic()).into((ImageView) item.findViewById(R.id.iv_vod_pic));
            item.setTag(vod);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, v.getTag());
                }
            });
            item.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(v);
                }
                return listener != null;
            });
            row.addView(item);
        }
    }
}
