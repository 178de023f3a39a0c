package top.elmeza.vod.ui.share;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** The share poster screen (share.md); here only as the promotion centre's target. */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }
}
