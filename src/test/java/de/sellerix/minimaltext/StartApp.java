/*
 * Renders the app into PNG files as a device would show it. It places one widget for each listed
 * size, lets the services draw them, and captures each widget view at the size its settings give.
 * It then follows the package's launch intent and captures the screen that opens. All of this runs
 * in order inside one test, because the widgets must be placed before runServices() and the
 * launcher part runs only after the widget images are written. A failure in the launcher part is
 * printed, not rethrown, so the widget images stay and the run still passes.
 */
package de.sellerix.minimaltext;

import static de.sellerix.minimaltext.WidgetTestSupport.app;
import static de.sellerix.minimaltext.WidgetTestSupport.placeWidget;
import static de.sellerix.minimaltext.WidgetTestSupport.runServices;
import static de.sellerix.minimaltext.WidgetTestSupport.widgetView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the app in its host as Android would: a launcher places one widget of each size, the
 * provider and the update service render them, then the launcher opens the MAIN/LAUNCHER activity.
 * Saves what each shows as PNG under target/start/. Not part of the test run; the README names the
 * command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory the test runs in.
     */
    private static final File OUT = new File("target/start");

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        // Each entry names a provider class MinimalTextWidget_<cols>_<rows>; for example, "4_2"
        // loads MinimalTextWidget_4_2 and places it 4 by 2.
        String[] sizes = {"1_1", "1_2", "1_3", "1_4", "1_5", "2_1", "2_2", "2_5", "3_1", "3_2",
                "4_1", "4_2", "4_3", "4_4", "5_1", "5_2", "6_1"};
        // Insertion order keeps the images written in the order of the list.
        Map<String, MinimalTextSettings> widgets = new LinkedHashMap<>();
        for (String size : sizes) {
            // Loaded by name from the base class's package; a size without a matching class fails
            // with ClassNotFoundException.
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>)
                    Class.forName(MinimalTextWidgetBase.class.getPackage().getName() + ".MinimalTextWidget_" + size);
            String[] colsRows = size.split("_");
            widgets.put(size, placeWidget(provider, Integer.parseInt(colsRows[0]), Integer.parseInt(colsRows[1])));
        }
        // Runs once, after every widget is placed, so that each one is rendered.
        runServices();
        for (Map.Entry<String, MinimalTextSettings> widget : widgets.entrySet()) {
            MinimalTextSettings settings = widget.getValue();
            View view = widgetView(settings.getAppWidgetId());
            save("widget_" + widget.getKey(), view, settings.getWidgetWidth(false), settings.getWidgetHeight(false), Color.rgb(40, 60, 90));
        }

        try {
            Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            // The launcher activity may forward to another activity; only one such hop is
            // followed.
            Activity activity = open(launch);
            Intent forwarded = shadowOf(activity).getNextStartedActivity();
            if (forwarded != null) {
                activity = open(forwarded);
            }
            // the list's previews come through the images provider on Picasso's own threads
            for (int i = 0; i < 40; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            View decor = activity.getWindow().getDecorView();
            // A transparent backdrop keeps the screen's own background visible.
            save("launcher_" + activity.getClass().getSimpleName(), decor, decor.getWidth(), decor.getHeight(), Color.TRANSPARENT);
        } catch (Throwable failure) {
            System.out.println("The launcher screen failed to open: " + failure);
            failure.printStackTrace(System.out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class is taken from the intent's component, so it must be on this test's classpath.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static void save(String name, View view, int width, int height, int backdrop) throws Exception {
        // Measures and lays out only when the size differs; for example, a detached view at 0x0
        // gets the requested width and height.
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backdrop);
        view.draw(canvas);
        File file = new File(OUT, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println(file.getPath());
    }
}
