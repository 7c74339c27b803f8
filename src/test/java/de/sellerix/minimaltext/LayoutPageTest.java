/*
 * Robolectric tests that drive the widget editor's Layout page the way a user does. Each test
 * places a 4x2 widget, opens MinimalTextWidgetMainActivity for it, then taps, types and drags on
 * the real views, and finally leaves the editor and reloads the saved settings to check what was
 * stored. open() sets the two fields that every other helper reads, so it must run first in each
 * test. Rows and parts are found by their position inside the layout content view, and shownRows()
 * turns them into strings such as "Hour|Minute (two digits)|". After each UI action, idle() drains
 * the main looper so that posted work runs before the next check.
 */
package de.sellerix.minimaltext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.uinext.MinimalTextWidgetMainActivity;
import de.sellerix.minimaltext.uinext.layouteditor.VarSelectMainActivity;

/** The editor's Layout page: rows edited through the page, variables added through the picker. */
@RunWith(RobolectricTestRunner.class)
public class LayoutPageTest {
    /**
     * The widget placed by open(); its id goes into the editor's intent, and leave() uses its
     * widget info to reload what was saved.
     */
    private MinimalTextSettings settings;
    /**
     * Controller of the running editor; leave() runs it through to destroy before reading the
     * saved settings back.
     */
    private ActivityController<MinimalTextWidgetMainActivity> editor;

    /** Android starts each test with a fresh process; the settings cache is static. */
    @Before
    public void freshProcess() {
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void pickerAddsTheCheckedVariablesAsARowAndCancelChangesNothing() throws Exception {
        open();
        List<String> before = shownRows();
        // A freshly placed widget that is given no rows shows exactly one row on the page.
        assertEquals(1, before.size());

        // Two names make pick() confirm with OK, so the chosen variables come back as a new row.
        VarSelectMainActivity picker = pick("Hour", "Minute (two digits)");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(VarSelectMainActivity.RESULT_ACTION, shadowOf(picker).getResultIntent().getAction());
        List<String> withRow = shownRows();
        // The new row is appended after the existing one, which stays unchanged at index 0.
        assertEquals(before.get(0), withRow.get(0));
        // Labels of one row are joined with '|', and shownRows() adds the trailing '|'.
        assertEquals("Hour|Minute (two digits)|", withRow.get(1));

        // the user checks a variable, then cancels
        pick("Minute");
        // A single name makes pick() press Cancel, so the rows must be exactly as before.
        assertEquals(withRow, shownRows());

        MinimalTextSettings saved = leave();
        // "Hour" and "Minute (two digits)" are stored as the parts H and MM in the second row.
        assertEquals(Arrays.asList(new TextPart("H"), new TextPart("MM")), parts(saved).get(1));
        // At 5:10 the added row renders as the widget's last line "5 10": H gives 5 and MM gives
        // 10.
        assertTrue(WidgetTextTest.widgetText(WidgetTestSupport.app(), saved, WidgetTextTest.at(5, 10)).endsWith("\n5 10"));
    }

    @Test
    public void rowMenuAndDraggingChangeTheOrderAsShown() throws Exception {
        // Three single-part rows, which the page shows as "Hour", "Minute (two digits)" and "Year
        // (text)".
        TextRow a = new TextRow(new TextPart("H")), b = new TextRow(new TextPart("MM")), c = new TextRow(new TextPart("YYT"));
        open(a, b, c);

        // "Move down" on row 0 swaps it with row 1.
        rowMenu(0, R.string.layout_editor_row_movedown);
        assertEquals(Arrays.asList("Minute (two digits)|", "Hour|", "Year (text)|"), shownRows());
        // Deletes the row that is now third, the Year row.
        rowMenu(2, R.string.layout_editor_row_delete);
        assertEquals(Arrays.asList("Minute (two digits)|", "Hour|"), shownRows());
        // a long press on Hour, dragged onto the right half of Minute, dropped
        drag(part(1, 0), part(0, 0));
        // Dropped on the right half, Hour is placed after Minute in Minute's row; the row it left
        // stays as an empty row, shown as "|".
        assertEquals(Arrays.asList("Minute (two digits)|Hour|", "|"), shownRows());

        MinimalTextSettings saved = leave();
        // The emptied row is saved as an empty parts list rather than being removed.
        assertEquals(Arrays.asList(Arrays.asList(new TextPart("MM"), new TextPart("H")), new ArrayList<TextPart>()), parts(saved));
    }

    @Test
    public void textTypedIntoAStaticTextPartShowsInTheWidget() throws Exception {
        open(new TextRow(new TextPart("ST")));
        // Clicking a part opens its property dialog, which is then read as the latest dialog.
        part(0, 0).performClick();
        idle();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.tv_prop_static_edit)).setText("Good morning");
        // Only the positive button stores the typed text in the part.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A static text part renders just its text, whatever the time.
        assertEquals("Good morning", WidgetTextTest.widgetText(WidgetTestSupport.app(), leave(), WidgetTextTest.at(5, 10)));
    }

    @Test
    public void anIconOfAnUnknownGroupOpensThePickerOnTheFirstGroup() throws Exception {
        java.util.Map<String, String> icon = new java.util.HashMap<String, String>();
        // An icon part whose group is not among the installed icon groups.
        icon.put("STATIC_ICON_GROUP_PROP", "retired");
        icon.put("STATIC_ICON_TEXT_PROP", "h");
        open(new TextRow(new TextPart("STI", icon)));
        part(0, 0).performClick();
        idle();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the icon field opens the icon picker dialog, which becomes the latest dialog.
        dlg.findViewById(R.id.tv_prop_static_icon_ico).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's icon list holds a grid as its first child; the first child of the grid's
        // first cell is clicked, choosing the first icon shown.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tv_prop_static_icon_dialog_llIcons)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        idle();
        // Confirms the property dialog, so the chosen icon and its group are written into the
        // part.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // IconManager's iteration order defines which group is first; the test requires that the
        // unknown group was replaced by this one.
        String first = de.sellerix.minimaltext.icons.IconManager.getAllIconGroups(WidgetTestSupport.app()).iterator().next().getName();
        assertEquals(first, parts(leave()).get(0).get(0).getPropertyValues().get("STATIC_ICON_GROUP_PROP"));
    }

    @Test
    public void aPartDraggedOffTheRowsAndLetGoOpensNothing() throws Exception {
        open(new TextRow(new TextPart("ST")));
        // The add button lies outside every row, so the drop has no row to land on.
        drag(part(0, 0), editor.get().findViewById(R.id.uinext_fragments_layout_add));
        // Letting go off the rows neither opens the part's property dialog nor moves or removes
        // the part.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("Static text|"), shownRows());
    }

    /** Places a widget (with these rows, if given) and opens its editor on the Layout page, as the list does. */
    private void open(TextRow... rows) {
        settings = WidgetTestSupport.placeWidget(MinimalTextWidget_4_2.class, 4, 2);
        // With no rows given, the widget keeps the rows it was placed with.
        if (rows.length > 0) {
            settings.setTextRows(Arrays.asList(rows));
            // Saved before the editor starts, so that the editor loads these rows.
            settings.save();
        }
        // The intent carries only the widget id, as the list passes it.
        editor = Robolectric.buildActivity(MinimalTextWidgetMainActivity.class, new Intent(WidgetTestSupport.app(), MinimalTextWidgetMainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId())).setup();
        idle();
    }

    /** Leaves the editor and loads what it saved. */
    private MinimalTextSettings leave() {
        // Running the editor through pause, stop and destroy is the point at which it stores its
        // edits.
        editor.pause().stop().destroy();
        // The settings cache is static, so clearing it makes loadSettings read the stored values
        // instead of returning the object the editor changed.
        MinimalTextSettings.clearCache();
        return MinimalTextSettings.loadSettings(WidgetTestSupport.app(), settings.getWidgetInfo());
    }

    /**
     * Taps "add variables", runs the picker from the intent the page started, checks the named
     * variables on its Time tab, then confirms (two or more) or cancels (one), and hands the
     * picker's result back to the editor.
     */
    private VarSelectMainActivity pick(String... names) {
        MinimalTextWidgetMainActivity a = editor.get();
        a.findViewById(R.id.uinext_fragments_layout_add).performClick();
        // The page starts the picker for a result; the shadow records that intent instead of
        // launching anything.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from the recorded intent, so it gets the same extras the page sent.
        VarSelectMainActivity p = Robolectric.buildActivity(VarSelectMainActivity.class, started.intent).setup().get();
        idle();
        ActionBar bar = p.getSupportActionBar();
        // Walks the action bar's tabs until one is labelled with the clock group; the loop has no
        // bound, so a missing tab ends in an exception.
        int tab = 0;
        while (!bar.getTabAt(tab).getText().toString().trim().equals(p.getString(R.string.tv_group_clock))) tab++;
        bar.getTabAt(tab).select();
        idle();
        ViewPager vp = (ViewPager) p.findViewById(R.id.uinext_fragments_layouteditor_varselect_frame_vpMain);
        // The tag format "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter
        // gives its fragments, so this finds the fragment of the selected tab.
        ListView list = (ListView) p.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem()).getView()
                .findViewById(R.id.uinext_fragments_layouteditor_varselect_categoryfragment_lv);
        for (String name : names) {
            // For each name, takes the first enabled adapter position whose item text equals it;
            // disabled positions are skipped even when their text matches.
            int i = 0;
            while (!list.getAdapter().isEnabled(i) || !name.equals(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.uinext_fragments_layouteditor_varselect_varlist_item_txt)).getText().toString())) i++;
            list.performItemClick(null, i, i);
        }
        p.findViewById(names.length > 1 ? R.id.uinext_fragments_layouteditor_varselect_frame_btnOK : R.id.uinext_fragments_layouteditor_varselect_frame_btnCancel).performClick();
        // Either button must finish the picker; otherwise it has no result to hand back.
        assertTrue(p.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's code and intent are
        // passed to the editor explicitly.
        shadowOf(a).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
        return p;
    }

    /** Taps a row's options button and the popup menu's item with this title. */
    private void rowMenu(int row, int title) {
        // The row's options button opens a popup window that holds the menu as a list.
        row(row).findViewById(R.id.uinext_fragments_layouteditor_textrow_options).performClick();
        idle();
        ListView menu = findList(shadowOf(WidgetTestSupport.app()).getLatestPopupWindow().getContentView());
        // The title is a string resource id; each menu item's view labels are compared with its
        // text until one matches, with no bound.
        int i = 0;
        while (!editor.get().getString(title).equals(labels(menu.getAdapter().getView(i, null, menu)))) i++;
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        idle();
    }

    /**
     * Returns one list of parts per saved row, in order, so tests can compare against TextPart
     * values.
     */
    private static List<List<TextPart>> parts(MinimalTextSettings s) {
        List<List<TextPart>> result = new ArrayList<List<TextPart>>();
        for (TextRow row : s.getTextConfiguration()) result.add(row.getParts());
        return result;
    }

    /** Touches as a finger does: down on the part, held for a long press, moved and lifted over the target's right half. */
    private void drag(View part, View target) {
        // Window coordinates, because touch events go through the activity's window.
        int[] from = new int[2], to = new int[2];
        part.getLocationInWindow(from);
        target.getLocationInWindow(to);
        // Down at the centre of the part.
        touch(MotionEvent.ACTION_DOWN, from[0] + part.getWidth() / 2, from[1] + part.getHeight() / 2);
        // Holds the finger down for one second of looper time, longer than Android's default
        // long-press timeout, so that the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three quarters of the width is inside the target's right half; for example, a target at
        // x=100 that is 200 wide gets x=250.
        touch(MotionEvent.ACTION_MOVE, to[0] + target.getWidth() * 3 / 4, to[1] + target.getHeight() / 2);
        touch(MotionEvent.ACTION_UP, to[0] + target.getWidth() * 3 / 4, to[1] + target.getHeight() / 2);
    }

    private void touch(int action, int x, int y) {
        // Down and event time are the same instant, and meta state is 0, as for a single touch.
        long t = SystemClock.uptimeMillis();
        // Dispatched through the activity, so the views receive it as a real touch.
        editor.get().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    private View part(int row, int index) {
        return ((ViewGroup) row(row).findViewById(R.id.uinext_fragments_layouteditor_textrow_itemsview)).getChildAt(index);
    }

    private ViewGroup row(int index) {
        // The content view's children are the row views, in display order.
        return (ViewGroup) ((ViewGroup) editor.get().findViewById(R.id.uinext_fragments_layout_contentview)).getChildAt(index);
    }

    /** The labels of the parts in each text row the page shows (the last row is "add row"). */
    private List<String> shownRows() {
        ViewGroup rows = (ViewGroup) editor.get().findViewById(R.id.uinext_fragments_layout_contentview);
        List<String> result = new ArrayList<String>();
        // Stops one child early to skip the last child; an empty row contributes "|".
        for (int i = 0; i < rows.getChildCount() - 1; i++) result.add(labels(row(i).findViewById(R.id.uinext_fragments_layouteditor_textrow_itemsview)) + "|");
        return result;
    }

    /**
     * Works recursively: a TextView gives its text, a ViewGroup joins the non-empty labels of its
     * children with '|', and any other view gives "". For example, a row holding Hour and Minute
     * gives "Hour|Minute".
     */
    private static String labels(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            String s = labels(((ViewGroup) v).getChildAt(k));
            if (b.length() > 0 && s.length() > 0) b.append('|');
            b.append(s);
        }
        return b.toString();
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            ListView l = findList(((ViewGroup) v).getChildAt(k));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Runs every task on the main looper that is due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
