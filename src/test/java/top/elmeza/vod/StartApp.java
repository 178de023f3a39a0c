/*
 * Launches the app as a device would, from the package's launch intent, against the server the
 * base class starts. It waits for the startup answer, then prints the server address, the activity
 * and its title. Last it prints an indented tree of the visible views, so the screen's contents
 * can be read on the console.
 */
package top.elmeza.vod;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stand-in server, then the app and its launcher activity
 * under Robolectric, as the manifest names it, and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view and its children are laid out and shown
        // before they are printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Waiting for App.startBean lets the screen fill with what the startup request brings
        // before the tree is printed.
        await(() -> App.startBean != null);
        System.out.println("== stand-in server at " + server.url());
        System.out.println("== " + app.getClass().getName() + " started " + activity.getClass().getName()
                + " (title \"" + activity.getTitle() + "\")");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the view tree depth first, indenting two spaces more per level. A view that is not
     * VISIBLE is skipped together with all its children. Each line holds the simple class name,
     * the id's entry name when one resolves, and the text of a non-empty TextView.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that no resource names, such as one
                // assigned at runtime; the line is then printed without an id.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                // an id that no resource names
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
