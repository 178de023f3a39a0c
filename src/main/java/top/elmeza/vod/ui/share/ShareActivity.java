package top.elmeza.vod.ui.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

import app.api.VodApiService;
import app.share.ui.ActivityCloseClickListener;
import app.share.ui.ActivitySaveClickListener;
import app.share.ui.ActivitySaveImageTask;
import app.share.ui.ActivityShareClickListener;
import app.share.ui.ActivityStoragePermissionClickListener;
import app.share.ui.ShareActivityInfoAdapter;
import app.share.ui.ShareResultHandler;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.ShareInfoBean;

/**
 * The share poster as a screen: the user's invite QR code and code over the poster background. Save and
 * share both render the poster to a picture (after the storage permission where it is still needed),
 * open the share sheet with it and claim the share reward.
 */
public class ShareActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    private ShareInfoBean shareInfo;

    public static final class Companion {
        public void start() {
            ActivityUtils.startActivity(ShareActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initListeners() {
        _$_findCachedViewById(R.id.tv_close).setOnClickListener(new ActivityCloseClickListener(this));
        _$_findCachedViewById(R.id.tv_save).setOnClickListener(new ActivitySaveClickListener(this));
        _$_findCachedViewById(R.id.tv_share).setOnClickListener(new ActivityShareClickListener(this));
    }

    @Override
    protected void initData() {
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getShareInfo(),
                new ShareActivityInfoAdapter(this, this));
    }

    public static void setShareInfo(ShareActivity activity, ShareInfoBean info) {
        activity.shareInfo = info;
    }

    public static void onSaveClick(ShareActivity activity) {
        new ActivityStoragePermissionClickListener(activity).onClick(activity._$_findCachedViewById(R.id.tv_save));
    }

    public static void onShareClick(ShareActivity activity) {
        new ActivityStoragePermissionClickListener(activity).onClick(activity._$_findCachedViewById(R.id.tv_share));
    }

    /** Renders and saves the poster on a worker while a dialog shows; the task then shares it. */
    public static void onStoragePermissionGranted(ShareActivity activity) {
        ThreadUtils.executeByIo(new ActivitySaveImageTask(activity, savingDialog(activity)));
    }

    /** Opens the share sheet with the saved poster, then claims the share reward. */
    public void shareImage(String absolutePath) {
        startActivity(shareIntent(this, absolutePath));
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).shareScore(), new ShareResultHandler());
    }

    static ProgressDialog savingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.share_saving));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** A chooser for sending the picture file, through the app's FileProvider. */
    static Intent shareIntent(Context context, String absolutePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(absolutePath));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, context.getString(R.string.share));
    }
}
