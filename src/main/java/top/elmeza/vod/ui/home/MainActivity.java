package top.elmeza.vod.ui.home;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** The launcher: the top-level screen whose tabs host the app's pages. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
