/*
 * Picks the activity to launch from system properties, then builds and sets it up through
 * Robolectric. The main looper then runs for start.millis of its clock, 3000 ms by default.
 * Standard out receives the application class, the activity (marked if finishing), the first
 * activity it started, and a view tree from the recursive print(). The decor view is then
 * measured, laid out and drawn at 1080 x 1920 into a bitmap, which is written as a PNG.
 */
package com.ralranix.agri.operation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the app in its host, Robolectric, as a person would see it.
 * Creates the manifest's Application, launches the launcher activity (or -Dstart.intent=ACTION or
 * -Dstart.activity=CLASS), runs the main looper, prints the window's view tree with ids and texts and
 * writes a PNG screenshot to -Dstart.png (target/start.png). Not a test: surefire runs it only when
 * named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting the shared stub server first lets requests made during launch reach it.
        System.out.println("Backend stand-in: " + stubs.server.StubServer.shared().url());
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        Intent intent;
        String activity = System.getProperty("start.activity", "");
        String action = System.getProperty("start.intent", "");
        // A non-empty start.activity takes precedence, and start.intent is then ignored.
        if (!activity.isEmpty()) {
            intent = new Intent().setClassName(context, activity);
        } else {
            // With no action given, the intent is MAIN with the LAUNCHER category, which resolves
            // the manifest's launcher activity. A custom action gets no category.
            intent = new Intent(action.isEmpty() ? Intent.ACTION_MAIN : action);
            if (action.isEmpty()) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            // Limiting resolution to the app's own package keeps other packages' activities out of
            // the match.
            intent.setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(context, info.activityInfo.name);
        }
        // The component's class name is loaded so that buildActivity gets a typed class; an
        // unknown name throws ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(type, intent).setup().get();
        // Long.getLong reads start.millis, for example -Dstart.millis=5000, and delayed posts
        // within that span run.
        ShadowLooper.idleMainLooper(Long.getLong("start.millis", 3000), java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("Activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        // Only the first started activity is reported.
        Intent started = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started.getComponent());
        }
        View root = shown.getWindow().getDecorView();
        print(root, 0);
        // A view must be measured and laid out before it is drawn; the exact specs match the
        // bitmap, so the render fills it edge to edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory.
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Prints the tree depth-first, parents before children, one line per view. Each depth level
     * adds two spaces, so a grandchild of the decor view is indented four spaces.
     */
    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids missing from the resources, such as generated ones, make
                // getResourceEntryName throw a RuntimeException. The id is then printed in hex.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only non-visible views are marked, as gone or invisible.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
