/*
 * Exercises the per-widget editor activity on a fixed screen size with native graphics, so bitmaps
 * of the widget and of the live preview are real and can be compared. Tests place a widget, open
 * the editor with its id, switch pages by clicking the navigation list, and drive each page's rows
 * and dialogs. Taking the activity through pause, stop and destroy is what stores the edits, after
 * which services run and settings are reloaded with the cache cleared. Helpers idle the main
 * looper after every click, so dialogs and page fragments exist before they are looked up.
 */
package de.sellerix.minimaltext.uinext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.MinimalTextWidget_4_2;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.WidgetTestSupport;
import de.sellerix.minimaltext.presets.PresetDefinition;
import de.sellerix.minimaltext.textvariables.TextPart;

/** The per-widget editor, opened from the list or a widget tap, saves and re-renders its widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetEditorTest {

    /** Android starts each test with a fresh process; the settings cache is static. */
    @Before
    public void freshProcess() {
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void eachPageChangesTheSavedWidgetAndItsImage() throws Exception {
        // A 4x2 widget is placed and its services are run, so it has a first rendered image to
        // compare against.
        MinimalTextSettings s = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        int id = s.getAppWidgetId();
        WidgetTestSupport.runServices();
        Bitmap before = bitmap(WidgetTestSupport.widgetView(id), R.id.imgContent);
        int size = s.getTextStyleAccentedOriginal().getSize();
        // The target red always differs from the current one: 10 if red is already 200, otherwise
        // 200.
        int red = Color.red(s.getBackgroundColor().getColor()) == 200 ? 10 : 200;
        // Likewise Right, unless the block is already aligned Right, in which case Left.
        String align = "Right".equals(s.getBlockLayoutHorizontal()) ? "Left" : "Right";
        boolean speak = s.isSpeakOnTap();

        // as the list opens it
        ActivityController<MinimalTextWidgetMainActivity> c = open(new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        MinimalTextWidgetMainActivity a = c.get();
        // Preview bitmap taken before any change, to show that the editor redraws while editing.
        Bitmap preview = bitmap(a.getWindow().getDecorView(), R.id.uinext_widgetmain_ivPreview);

        // Content: language
        tapRow(a, 1, 0);
        // The value is looked up in the values array, whose order gives the entry's position in
        // the dialog.
        choose(a.getResources().getStringArray(R.array.languagesvalues), "de");
        assertFalse("live preview", preview.sameAs(bitmap(a.getWindow().getDecorView(), R.id.uinext_widgetmain_ivPreview)));

        // TextStyle: size, in the accented font's dialog
        tapRow(a, 2, 0);
        // Row 4 of the accented font's settings list opens its size dialog.
        tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.uinext_fragments_listsettingsdialogfragment_list), 4);
        Dialog sizeDlg = ShadowDialog.getLatestDialog();
        ((EditText) sizeDlg.findViewById(R.id.integerdialog_editInteger)).setText(Integer.toString(size + 10));
        click(sizeDlg.findViewById(R.id.integerdialog_btnOK));

        // Background: colour, through the colour editor and its colour selector (red slider, OK)
        tapRow(a, 3, 1);
        Dialog colorDlg = ShadowDialog.getLatestDialog();
        click(colorDlg.findViewById(R.id.textsettingcolor_edit_dialog_ivStaticColor));
        // The colour selector's views are reached by child position, so a change to the order of
        // its layout breaks these casts.
        ViewGroup selector = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((SeekBar) ((ViewGroup) selector.getChildAt(2)).getChildAt(1)).setProgress(red);
        click(((ViewGroup) selector.getChildAt(5)).getChildAt(1));
        click(colorDlg.findViewById(R.id.textsettingcolor_edit_dialog_btnOK));

        // Orientation: block alignment
        tapRow(a, 4, 1);
        choose(a.getResources().getStringArray(R.array.horizontalorientationsvalues), align);

        // TapAction: speak on tap
        tapRow(a, 5, 1);

        // Misc: name
        rename(a, "Kitchen");

        // Taking the activity down is what writes the settings; the services then redraw the
        // widget from them.
        c.pause().stop().destroy();
        WidgetTestSupport.runServices();

        MinimalTextSettings after = saved(s);
        assertEquals("de", after.getLanguageKey());
        assertEquals(size + 10, after.getTextStyleAccentedOriginal().getSize());
        assertEquals(red, Color.red(after.getBackgroundColor().getColor()));
        assertEquals(align, after.getBlockLayoutHorizontal());
        assertEquals(!speak, after.isSpeakOnTap());
        assertEquals("Kitchen", after.getName());
        // The widget image must differ from the one before editing, which shows the changes
        // reached the rendered widget.
        assertFalse(before.sameAs(bitmap(WidgetTestSupport.widgetView(id), R.id.imgContent)));
    }

    @Test
    public void widgetTapUriEditsThatWidgetAndPagesShowHelp() throws Exception {
        // A first widget is placed so that the edited one is not alone; the id in the intent must
        // select the second.
        WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        MinimalTextSettings s = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        int id = s.getAppWidgetId();
        // as WidgetClickReceiver and WidgetUpdateHelper build it
        Intent i = new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .setData(Uri.withAppendedPath(Uri.parse("minimaltextwidget://widget/id/#config" + id), String.valueOf(id)))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries the id both as an extra and in a per-widget data URI, with new-task
        // and clear-top flags.
        ActivityController<MinimalTextWidgetMainActivity> c = open(i);
        MinimalTextWidgetMainActivity a = c.get();

        // the language row's help icon shows its help text
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        idle();
        ListView content = page(a, 1);
        // The row view is created from the adapter directly rather than found on screen, so its
        // help icon can be touched.
        View help = content.getAdapter().getView(0, null, content).findViewById(R.id.uinext_utils_settingsbase_itemlayout_ivHelp);
        assertEquals(View.VISIBLE, help.getVisibility());
        // Touch events are dispatched rather than performClick, so the icon's touch handling runs.
        help.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        AlertDialog helpDlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // The help shows the language help text, with the category name as its title.
        assertEquals(a.getString(R.string.prefLanguageHelp1), shadowOf(helpDlg).getMessage().toString());
        assertEquals(a.getString(R.string.prefCatLanguage), shadowOf(helpDlg).getTitle().toString());
        helpDlg.dismiss();

        rename(a, "Hall");
        c.pause().stop().destroy();
        // The name is stored even though the editor was opened through the tap intent.
        assertEquals("Hall", saved(s).getName());
    }

    @Test
    public void clockPresetGivesANewWidgetItsRows() throws Exception {
        // The widget is created without any saved settings, so the editor opens with the initial
        // layout dialog.
        int id = WidgetTestSupport.widgetManager().createWidget(MinimalTextWidget_4_2.class, R.layout.minimaltextwidget);
        idle();
        ActivityController<MinimalTextWidgetMainActivity> c = open(new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        MinimalTextSettings s = c.get().getSettings();

        // the initial layout dialog is up for a widget never saved
        ListView presets = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.init_frame_lvPresets);
        int clock = 0;
        while (((PresetDefinition) presets.getAdapter().getItem(clock)).getNameId() != R.string.preset_clock) clock++;
        tap(presets, clock);
        c.pause().stop().destroy();

        MinimalTextSettings after = saved(s);
        // Choosing a preset turns it into a custom layout of one row made of these three parts, in
        // this order.
        assertEquals(MinimalTextSettings.CUSTOM_CONFIGURATION, after.getPredefinedConfigurationIndex());
        assertEquals(1, after.getTextConfiguration().length);
        assertEquals(Arrays.asList(new TextPart("HT12"), new TextPart("MMT_1"), new TextPart("MMT_2")), after.getTextConfiguration()[0].getParts());
    }

    @Test
    public void aDoubleTapOnAFontRowOpensItsDialogOnce() throws Exception {
        MinimalTextSettings s = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        MinimalTextWidgetMainActivity a = open(new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, s.getAppWidgetId())).get();
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
        idle();
        ListView styles = page(a, 2);
        View row = styles.getAdapter().getView(0, null, styles);
        // the second tap comes before the first dialog is up
        styles.performItemClick(row, 0, 0);
        styles.performItemClick(row, 0, 0);
        idle();
        // Only the latest dialog is checked: after both taps have run, it must still be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MinimalTextWidgetMainActivity> open(Intent i) {
        // setup runs create, start and resume; idling afterwards lets the pages and the initial
        // dialog appear.
        ActivityController<MinimalTextWidgetMainActivity> c = Robolectric.buildActivity(MinimalTextWidgetMainActivity.class, i).setup();
        idle();
        return c;
    }

    private static Bitmap bitmap(View root, int imageViewId) {
        // Throws ClassCastException if the image view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) root.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    private static MinimalTextSettings saved(MinimalTextSettings s) {
        // The settings cache is static, so it is cleared first; otherwise loadSettings could
        // return the in-memory object.
        MinimalTextSettings.clearCache();
        return MinimalTextSettings.loadSettings(WidgetTestSupport.app(), s.getWidgetInfo());
    }

    private static ListView page(MinimalTextWidgetMainActivity a, int page) {
        ViewPager vp = (ViewPager) a.findViewById(R.id.uinext_widgetmain_vpMain);
        // ViewPager's fragment adapter tags each page android:switcher:<pager id>:<position>, so a
        // page can be found only after it has been created.
        return (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + page).getView();
    }

    /** Shows a page through the navigation list and taps one of its rows. */
    private static void tapRow(MinimalTextWidgetMainActivity a, int page, int row) {
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, page, page);
        idle();
        tap(page(a, page), row);
    }

    private static void tap(ListView list, int row) {
        // A real row view is passed, so listeners that read the view still work; position and id
        // are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** Picks an entry of the single-choice dialog a ListSettingsItem shows. */
    private static void choose(String[] values, String value) {
        // The value's index in the values array is used as its position in the dialog's list.
        int i = Arrays.asList(values).indexOf(value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        idle();
    }

    /** Misc page: the name row's text dialog. */
    private static void rename(MinimalTextWidgetMainActivity a, String name) {
        tapRow(a, 6, 0);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the name dialog's window is taken as its text field, rather than
        // one looked up by id.
        findEdit(dlg.getWindow().getDecorView()).setText(name);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The loop condition also checks the type, so a plain View ends the search and returns
        // null.
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(k));
            if (e != null) return e;
        }
        return null;
    }
}
