package app.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;

/** Whether downloads may be written now. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * True when storage may be written: from Android 10 on, downloads go to the app's own storage and
     * need no permission; below, the storage permission is asked for when it is missing, and false
     * returned meanwhile.
     */
    public static boolean checkPermission(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
        return false;
    }
}
