package top.elmeza.vod.ui.expand;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** The users the current user referred (promotion management); its content is not in the code. */
public class MyExpandActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_expand;
    }
}
