package top.elmeza.vod.ui.play;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import top.elmeza.vod.ui.home.Vod;

/**
 * The old play screen (its screen comes with the old-play area) and the app's "open the player" entry:
 * the lists open it, the watch history opens NewPlayActivity for a result.
 */
public class PlayActivity extends AppCompatActivity {

    /** The int extra naming the video to play. */
    public static final String EXTRA_VOD_ID = "vod_id";
    /** The request code of launch(); NewPlayActivity's back answers result code 3. */
    public static final int REQUEST_PLAY = 1;

    public static void start(Vod vod) {
        start(vod.getVodId());
    }

    public static void start(int vodId) {
        Intent intent = new Intent(Utils.getApp(), PlayActivity.class);
        intent.putExtra(EXTRA_VOD_ID, vodId);
        ActivityUtils.startActivity(intent);
    }

    public static void launch(Fragment fragment, int vodId) {
        Intent intent = new Intent(fragment.requireContext(), NewPlayActivity.class);
        intent.putExtra(EXTRA_VOD_ID, vodId);
        fragment.startActivityForResult(intent, REQUEST_PLAY);
    }
}
