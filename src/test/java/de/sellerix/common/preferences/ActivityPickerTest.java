/*
 * Registers three activities with Robolectric's shadow package manager: two carry a launcher
 * intent filter and one has only the main action. The test then opens the picker and waits until
 * its list view has an adapter. It checks the listed names and their order, clicks the camera
 * entry, and expects the picker to report RESULT_OK with that entry's component in the result
 * intent.
 */
package de.sellerix.common.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import de.sellerix.minimaltext.R;

/** The old activity picker lists the launchable activities and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPickerTest {

    @Test
    public void listsLaunchableActivitiesAndReturnsThePickedOne() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        register(pm, new ComponentName("org.example.mail", "org.example.mail.Inbox"), true);
        register(pm, new ComponentName("org.example.mail", "org.example.mail.Compose"), false);
        register(pm, new ComponentName("org.example.camera", "org.example.camera.Shoot"), true);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class);
        // Fails early if the picker activity does not resolve through the package manager, so a
        // later failure is about the list and not the launch.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0));
        SelectActivity picker = Robolectric.buildActivity(SelectActivity.class, open).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.common__lvActivities);
        // The list's adapter may arrive only after setup returns; this polls the main looper up to
        // 100 times, 50 ms apart (about five seconds in all), and stops as soon as an adapter is
        // set.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListAdapter adapter = list.getAdapter();
        StringBuilder listed = new StringBuilder();
        // Stays -1 unless an entry with the camera activity's class name is listed; its index is
        // later used as both the click position and the id.
        int camera = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            MainActivityEntry entry = (MainActivityEntry) adapter.getItem(i);
            listed.append(entry.getName()).append(';');
            if (entry.getClassName().equals("org.example.camera.Shoot")) camera = i;
        }
        // Sorted by name; activities without the launcher category are named by their own label.
        assertEquals(picker.getString(R.string.app_name) + " (Launcher);org.example.camera (Launcher);"
                + "org.example.mail (Launcher);org.example.mail - Compose;", listed.toString());
        // Uses the adapter's own view for the entry, as a real tap would, so the picker's item
        // click listener receives the camera position.
        list.performItemClick(adapter.getView(camera, null, list), camera, camera);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new ComponentName("org.example.camera", "org.example.camera.Shoot"),
                shadowOf(picker).getResultIntent().getComponent());
    }

    private static void register(ShadowPackageManager pm, ComponentName component, boolean launcher) throws Exception {
        // Labels each activity with its simple class name, for example "org.example.mail.Compose"
        // becomes "Compose", which is where "org.example.mail - Compose" in the expected list
        // comes from.
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = component.getClassName().substring(component.getClassName().lastIndexOf('.') + 1);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // Only components given the launcher category here show up as "(Launcher)" entries in the
        // expected list.
        if (launcher) filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }
}
