package top.elmeza.vod.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.drawable.rounded.ImageShape;
import app.drawable.rounded.RoundedBitmapDrawer;

import top.elmeza.vod.bean.UpdateEvent;
import top.elmeza.vod.bean.VodBean;

/**
 * The banner of a home category page: one video's poster at a time in a rounded frame, turning to the next every
 * few seconds while the lists stand still. Each poster shown also goes to the listener (it feeds the blurred
 * background), and so does a tap, with the video shown.
 */
public class BlurBanner extends View {

    public interface BannerActionListener {
        void onBannerBitmap(int position, Bitmap resource);

        void onBannerItemClick(int position, Object item);
    }

    public static final long INTERVAL = 4000;

    public final List<VodBean> items = new ArrayList<>();
    public final ImageShape shape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public BannerActionListener listener;
    public int position;
    public Bitmap bitmap;
    public boolean scrolling;
    public final Runnable next = () -> show(position + 1);

    public BlurBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new RoundedBitmapDrawer(8 * getResources().getDisplayMetrics().density);
        setOnClickListener(v -> {
            if (listener != null && !items.isEmpty()) {
                listener.onBannerItemClick(position, items.get(position));
            }
        });
    }

    public void setBannerActionListener(BannerActionListener listener) {
        this.listener = listener;
    }

    /** Shows these videos from the first. */
    public void setItems(List<VodBean> list) {
        items.clear();
        items.addAll(list);
        show(0);
    }

    /** Loads the poster of the video at this index (counted round the list), then shows it. */
    public void show(int index) {
        removeCallbacks(next);
        if (items.isEmpty()) {
            return;
        }
        position = index % items.size();
        final int shown = position;
        Glide.with(this).asBitmap().load(items.get(shown).getVodPic()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                invalidate();
                if (listener != null) {
                    listener.onBannerBitmap(shown, resource);
                }
                if (!scrolling) {
                    postDelayed(next, INTERVAL);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                bitmap = null;
                invalidate();
            }
        });
    }

    /** Stops turning while a list scrolls, and goes on when it stops. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdate(UpdateEvent event) {
        scrolling = event.isScrolling();
        removeCallbacks(next);
        if (!scrolling && bitmap != null) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shape.setBounds(new Rect(0, 0, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            shape.draw(canvas, paint, bitmap);
        }
    }
}
