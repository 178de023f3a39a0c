package top.elmeza.vod.ui.screen;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import top.elmeza.vod.bean.TypeBean;

/** The filter list of a type; its starter opens it with a title and the type's id as Intent extras. */
public class ScreenActivity3 extends AppCompatActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE_ID = "type_id";

    public static void start(String title, TypeBean type) {
        Intent intent = new Intent(Utils.getApp(), ScreenActivity3.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE_ID, type.getTypeId());
        ActivityUtils.startActivity(intent);
    }
}
