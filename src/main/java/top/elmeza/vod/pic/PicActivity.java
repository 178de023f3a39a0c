/*
 * Lets the user pick an image from the device and shows it. The binding wires the back and open
 * buttons to onBack and openPic, openPic asks the system for any image content under REQUEST_PIC,
 * and onActivityResult puts the returned URI into the picture view.
 */
package top.elmeza.vod.pic;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** A picture screen: "open" picks a picture from the device and shows it; back closes the screen. */
public class PicActivity extends BaseActivity {

    private static final int REQUEST_PIC = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initView() {
        new PicActivity_ViewBinding(this, getWindow().getDecorView());
    }

    public void onBack() {
        finish();
    }

    public void openPic() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result intent or another request code leaves the picture
        // already shown unchanged.
        if (requestCode == REQUEST_PIC && resultCode == Activity.RESULT_OK && data != null) {
            ((ImageView) _$_findCachedViewById(R.id.iv_pic)).setImageURI(data.getData());
        }
    }
}
