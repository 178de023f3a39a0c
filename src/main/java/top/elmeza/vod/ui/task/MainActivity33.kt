/*
 * Sets up a screen that only inflates the activity_main33 layout and has no other behaviour.
 */
package top.elmeza.vod.ui.task

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import top.elmeza.vod.R

class MainActivity33: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main33)
    }
}
