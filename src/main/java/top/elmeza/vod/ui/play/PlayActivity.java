package top.elmeza.vod.ui.play;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import top.elmeza.vod.ui.home.Vod;

/** The play screen; its starter opens it for one video, whose id travels as an Intent extra. */
public class PlayActivity extends AppCompatActivity {

    public static final String KEY_VOD_ID = "vod_id";

    public static void start(Vod vod) {
        Intent intent = new Intent(Utils.getApp(), PlayActivity.class);
        intent.putExtra(KEY_VOD_ID, vod.getVodId());
        ActivityUtils.startActivity(intent);
    }
}
