/*
 * Runs the manifest's launcher activity in Robolectric as a single test and reports the result.
 * main starts the test through JUnitCore, prints the trace of any failure and exits with a status.
 * launch finds the launch intent, loads the activity class by name, and brings the activity up and
 * visible. It then prints the decor view tree and renders the same tree into a PNG. The qualifiers
 * fix the simulated screen at 360x640 dp and xhdpi density.
 */
package frost33.project.accountingbooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: {@code mvn -q test-compile exec:exec@run-app}.
 * Starts the manifest's launcher activity, prints its view tree and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    public static void main(String[] args) {
        // Going through JUnitCore applies the RunWith, GraphicsMode and Config annotations, so
        // launch runs inside the Android environment that Robolectric sets up rather than as a
        // plain method call.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit status 1 on any failure lets the calling build step detect that the launch failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this is null, and the next line throws,
        // failing the test.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle(); // runs what the activity posted after layout
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The decor view must already have been laid out; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn " + root.getWidth() + "x" + root.getHeight() + " to target/screen.png");
    }

    /**
     * Prints one line per view, depth-first, with children indented two more spaces. Each line
     * holds the class name, then " #entry" if the view has an id, then quoted text for TextViews,
     * then "[left,top widthxheight]". " hidden" is added for any visibility other than VISIBLE.
     */
    static void print(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getLeft() + "," + v.getTop()
                + " " + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
    }

    /**
     * Ids that have no resource entry, such as ones generated at run time, make
     * getResourceEntryName throw Resources.NotFoundException, a RuntimeException. Those ids are
     * printed as hex instead.
     */
    static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
