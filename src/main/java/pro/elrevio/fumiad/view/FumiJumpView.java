/*
 * A skip control for the native splash, inflated from a layout into this RelativeLayout. show
 * sizes the skip area from dp values, attaches a SkipClickListener and starts a SkipCountdownTask
 * on a Timer. Those helpers get this view, with its countdown, text, close listener and handler.
 */
package pro.elrevio.fumiad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import pro.elrevio.fumiad.R;

import ad.dialog.DensityUtil;
import ad.jump.SkipClickListener;
import ad.jump.SkipCountdownTask;

public class FumiJumpView extends RelativeLayout {

    /**
     * Starts at 5 and is shared with the countdown and click helpers.
     */
    public int countdown = 5;
    public TextView jumpText;
    public View jumpView;
    public Timer timer;

    public OnCloseListener closeListener;
    /**
     * Created on the constructing thread, normally the main thread, so timer work can post UI
     * changes through it.
     */
    public Handler handler = new Handler();

    public interface OnCloseListener {
        void onClose();
    }

    public FumiJumpView(Context context) {
        super(context);
        initViews();
    }

    public FumiJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Called from the constructors, so an overriding getLayout runs before subclass fields are
        // set.
        inflate(getContext(), getLayout(), this);
        jumpText = findViewById(R.id.tv_jump);
        jumpView = findViewById(R.id.v_jump);
    }

    public void show(int jumpWidth, int jumpHeight, OnCloseListener listener) {
        // A new Timer on each call; show is expected to be called once per view.
        timer = new Timer();
        closeListener = listener;
        jumpView.getLayoutParams().width = DensityUtil.dp2px(getContext(), jumpWidth);
        jumpView.getLayoutParams().height = DensityUtil.dp2px(getContext(), jumpHeight);
        jumpView.setOnClickListener(new SkipClickListener(this));
        // The first tick comes after one second, then one every second.
        timer.schedule(new SkipCountdownTask(this), 1000, 1000);
    }

    public int getLayout(){
        return R.layout.fumi_view_jump;
    }
}
