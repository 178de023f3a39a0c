/*
 * Shows the share poster as a tab. onViewCreated wires save and share to listeners built on this
 * fragment and requests the share info. Both buttons pass through the storage-permission listener.
 * onStoragePermissionGranted then shows a saving dialog and runs the save task on an IO thread.
 * shareImage opens the chooser for the saved file and requests the share reward.
 */
package top.elmeza.vod.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;

import app.api.VodApiService;
import app.share.ui.FragmentSaveClickListener;
import app.share.ui.FragmentSaveImageTask;
import app.share.ui.FragmentShareClickListener;
import app.share.ui.FragmentStoragePermissionClickListener;
import app.share.ui.ShareFragmentInfoAdapter;
import app.share.ui.ShareResultHandlerTwo;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.ShareInfoBean;

/** The share poster as the launcher's share tab; it works as {@link ShareActivity} does, without a close button. */
public class ShareFragment extends BaseFragment {

    private ShareInfoBean shareInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _$_findCachedViewById(R.id.tv_save).setOnClickListener(new FragmentSaveClickListener(this));
        _$_findCachedViewById(R.id.tv_share).setOnClickListener(new FragmentShareClickListener(this));
        // This runs each time the view is created, so the info is fetched again when the tab's
        // view is rebuilt.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getShareInfo(),
                new ShareFragmentInfoAdapter(this, requireContext()));
    }

    public static void setShareInfo(ShareFragment fragment, ShareInfoBean info) {
        fragment.shareInfo = info;
    }

    public static void onSaveClick(ShareFragment fragment) {
        new FragmentStoragePermissionClickListener(fragment).onClick(fragment._$_findCachedViewById(R.id.tv_save));
    }

    public static void onShareClick(ShareFragment fragment) {
        new FragmentStoragePermissionClickListener(fragment).onClick(fragment._$_findCachedViewById(R.id.tv_share));
    }

    public static void onStoragePermissionGranted(ShareFragment fragment) {
        // The dialog comes from ShareActivity. It is created and shown here on the calling thread
        // before the task is queued, then handed to the task.
        ThreadUtils.executeByIo(new FragmentSaveImageTask(fragment, ShareActivity.savingDialog(fragment.requireContext())));
    }

    public void shareImage(String absolutePath) {
        // The chooser opens first, and the reward is requested right away, without waiting for the
        // user to pick a target or send anything.
        startActivity(ShareActivity.shareIntent(requireContext(), absolutePath));
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).shareScore(), new ShareResultHandlerTwo());
    }
}
