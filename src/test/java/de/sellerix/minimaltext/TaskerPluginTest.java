/*
 * Drives the plugin edit screens for a named text and for a text style as a host app would, then
 * fires the saved setting at LocaleFireReceiver and checks what reaches a placed widget. Each test
 * starts from freshState, builds a widget, opens an edit activity with an EDIT intent carrying a
 * bundle, and reads the finished activity's result intent for the blurb and bundle. That bundle
 * goes into a FIRE broadcast, and runServices then lets the update service redraw. The widget's
 * shown bitmap is compared with an earlier image and with a direct render, so only a real change
 * counts.
 */
package de.sellerix.minimaltext;

import static de.sellerix.minimaltext.WidgetTestSupport.app;
import static de.sellerix.minimaltext.WidgetTestSupport.placeWidget;
import static de.sellerix.minimaltext.WidgetTestSupport.runServices;
import static de.sellerix.minimaltext.WidgetTestSupport.widgetView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.sellerix.minimaltext.locale.EditLocaleSettingsActivity;
import de.sellerix.minimaltext.locale.EditLocaleTextStyleSettingsActivity;
import de.sellerix.minimaltext.locale.LocaleFireReceiver;
import de.sellerix.minimaltext.rendering.WidgetUpdateHelper;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.weather.WeatherPersistence;

/** Tasker/Locale edit a text variable or a text style, and the fired setting reaches the widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskerPluginTest {
    /**
     * Action and extra names of the Locale plugin protocol, plus the extra a host reads to know
     * which bundle keys may hold its variables for replacement.
     */
    private static final String EDIT = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    private static final String FIRE = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private static final String BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
    private static final String REPLACE_KEYS = "net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS";

    @Before
    public void freshState() {
        // Static singletons survive between Robolectric tests, so they are reset here; without it
        // one test's saved texts or styles would leak into the next.
        WidgetTestSupport.freshProcess();
    }

    @Test
    public void aTextEditedInTheHostShowsInTheWidgetRowOfThatName() throws Exception {
        // The widget's only part is the variable LOCTV with VARIABLE_NAME "song", so it shows
        // whatever text the plugin stores under that name.
        MinimalTextSettings widget = widgetWithPart("LOCTV", "VARIABLE_NAME", "song");
        runServices();
        // Captured before any text is set, so a later image that still matches it means the fired
        // setting never reached the widget.
        Bitmap empty = shownImage(widget);

        EditLocaleSettingsActivity edit = startEdit(EditLocaleSettingsActivity.class, new Bundle());
        // views walks the tree depth-first and in child order, so index 0 is the first EditText in
        // the layout (the name) and index 1 the second (the text).
        List<EditText> fields = views(edit.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("song");
        fields.get(1).setText("Blue Moon");
        back(edit);
        Intent result = result(edit);
        // The blurb is built as name, " = ", text, so "song" and "Blue Moon" give "song = Blue
        // Moon".
        assertEquals("song = Blue Moon", result.getStringExtra(BLURB));
        // Only the text key is offered for variable replacement, so a host may expand its own
        // variables in the text but not in the name.
        assertEquals(LocaleFireReceiver.EXTRA_TEXT_NAME, result.getStringExtra(REPLACE_KEYS));

        // Reopening with the saved bundle must fill the name back in, which the next assertion
        // checks before only the text is changed.
        edit = startEdit(EditLocaleSettingsActivity.class, result.getBundleExtra(BUNDLE));
        fields = views(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("song", fields.get(0).getText().toString());
        fields.get(1).setText("Red Sky");
        // Leaving through the OK button must give the same RESULT_OK result as a back press.
        button(edit, app().getString(R.string.prefOK)).performClick();
        Bundle bundle = result(edit).getBundleExtra(BUNDLE);
        assertEquals("Red Sky", bundle.getString(LocaleFireReceiver.EXTRA_TEXT_NAME));

        fire(bundle);
        // The receiver starts the update service with UPDATE_TASKER instead of redrawing itself,
        // so this checks the hand-off before runServices runs it.
        assertEquals(MinimalTextUpdateService.UPDATE_TASKER, shadowOf(app()).peekNextStartedService().getAction());
        runServices();
        assertEquals("Red Sky", rowText(widget));
        Bitmap shown = shownImage(widget);
        // The picture must both differ from the empty one and match a fresh render, so a stale
        // image or a broken render both fail.
        assertFalse(shown.sameAs(empty));
        assertTrue(shown.sameAs(renderNow(widget)));

        // Firing the same bundle a second time must start no service, because the stored text is
        // already "Red Sky" and nothing needs redrawing.
        fire(bundle);
        assertNull(shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void aStyleEditedInTheHostChangesThatStyleAndAResetRestoresIt() throws Exception {
        // A static-text part with style 1 gives a widget whose look depends only on the style that
        // the plugin edits.
        MinimalTextSettings widget = widgetWithPart("ST", "STATIC_TEXT_PROP", "Hall");
        runServices();
        Bitmap plain = shownImage(widget);

        EditLocaleTextStyleSettingsActivity edit = startEdit(EditLocaleTextStyleSettingsActivity.class, new Bundle());
        ListView items = edit.findViewById(R.id.locale_editlocaletextstylesettingsactivity_lvStyleSettings);
        // The second row of the settings list; its override box is ticked and the row is then
        // clicked so that the value is changed as well as overridden.
        View boldRow = items.getChildAt(1);
        ((CheckBox) boldRow.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_chkOverride)).performClick();
        items.performItemClick(boldRow, 1, 1);
        edit.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_btnOK).performClick();
        Intent set = result(edit);
        // With no style picked the screen edits the Normal style, which the blurb names.
        assertEquals("set \"Normal\"", set.getStringExtra(BLURB));

        fire(set.getBundleExtra(BUNDLE));
        runServices();
        Bitmap styled = shownImage(widget);
        assertFalse(styled.sameAs(plain));
        assertTrue(styled.sameAs(renderNow(widget)));

        // Reopened with the bundle it saved, the screen is switched to reset mode; firing that
        // must bring back exactly the plain image.
        edit = startEdit(EditLocaleTextStyleSettingsActivity.class, set.getBundleExtra(BUNDLE));
        ((RadioButton) edit.findViewById(R.id.locale_editlocaletextstylesettingsactivity_rbResetTextStyle)).performClick();
        back(edit);
        Intent reset = result(edit);
        assertEquals("reset \"Normal\"", reset.getStringExtra(BLURB));
        fire(reset.getBundleExtra(BUNDLE));
        runServices();
        assertTrue(shownImage(widget).sameAs(plain));
    }

    @Test
    public void aStyleEditReopensWithThatStylesValuesAndOutlivesRecreation() throws Exception {
        // Gives a different style a size of 40 so that a screen reading the wrong style would show
        // 40 rather than Normal's value.
        MinimalTextGlobalSettings.getInstance(app()).getTextStyleCustom3Override().setSize(40);
        EditLocaleTextStyleSettingsActivity edit = startEdit(EditLocaleTextStyleSettingsActivity.class, new Bundle());
        edit.findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_btnOK).performClick();
        Bundle saved = result(edit).getBundleExtra(BUNDLE);

        // the size row shows the Normal style's size, not another style's
        edit = startEdit(EditLocaleTextStyleSettingsActivity.class, saved);
        // The fifth row is the size setting; its TextViews are gathered so the message shows every
        // label if the check fails.
        ListView items = edit.findViewById(R.id.locale_editlocaletextstylesettingsactivity_lvStyleSettings);
        List<String> sizeRow = new ArrayList<>();
        for (TextView text : views(items.getChildAt(4), TextView.class)) {
            sizeRow.add(text.getText().toString());
        }
        // "12 dip" is the value expected for Normal, so a 40 here would mean another style's
        // override had been shown.
        assertTrue(sizeRow.toString(), sizeRow.contains("12 dip"));

        // a rotation keeps the chosen mode
        ActivityController<EditLocaleTextStyleSettingsActivity> controller = Robolectric.buildActivity(EditLocaleTextStyleSettingsActivity.class,
                new Intent(EDIT).setClassName(app(), EditLocaleTextStyleSettingsActivity.class.getName()).putExtra(BUNDLE, new Bundle())).setup();
        ((RadioButton) controller.get().findViewById(R.id.locale_editlocaletextstylesettingsactivity_rbResetTextStyle)).performClick();
        // The activity is destroyed and rebuilt as on a rotation; the main looper is idled so the
        // new instance is fully set up before OK is clicked.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.locale_editlocaletextstylesettingsactivity_itemlayout_btnOK).performClick();
        // A reset blurb after recreation shows the reset choice was restored and not sent back to
        // the default set mode.
        assertEquals("reset \"Normal\"", result(controller.get()).getStringExtra(BLURB));
    }

    @Test
    public void aBundleWithNeitherNameNorStyleChangesNothing() throws Exception {
        // A bundle holding only an unknown key must be ignored: no service is started and neither
        // the Tasker texts nor the Normal style is touched.
        Bundle other = new Bundle();
        other.putString("de.sellerix.minimaltext.locale.extras.OTHER", "x");
        fire(other);
        assertNull(shadowOf(app()).peekNextStartedService());
        StateSettings state = StateSettings.getInstance(app());
        assertTrue(state.getTaskerTexts().isEmpty());
        assertNull(state.getTaskerTextStyleNormal());
    }

    private static MinimalTextSettings widgetWithPart(String variable, String property, String value) {
        // A 4x1 widget; the part's map gets the given property plus DEF_STYLE "1", which sets the
        // part's default style.
        MinimalTextSettings settings = placeWidget(MinimalTextWidget_4_1.class, 4, 1);
        Map<String, String> properties = new HashMap<>();
        properties.put(property, value);
        properties.put("DEF_STYLE", "1");
        settings.setTextRows(Collections.singletonList(new TextRow(new TextPart(variable, properties))));
        settings.save();
        // as the widget editor does when it saves
        MinimalTextWidgetBase.setRefreshNow(app(), new int[]{settings.getAppWidgetId()}, "Settings saved");
        return settings;
    }

    private static <T extends Activity> T startEdit(Class<T> activity, Bundle bundle) {
        Intent intent = new Intent(EDIT).setClassName(app(), activity.getName()).putExtra(BUNDLE, bundle);
        // setup runs the activity through create, start and resume; idling the main looper then
        // runs anything the screen posted while building.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Where Android's back press ends (Robolectric's onBackPressed skips the activity's own finish). */
    private static void back(Activity activity) {
        activity.finishAfterTransition();
    }

    private static Intent result(Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // Fails unless the activity finished with RESULT_OK, so a cancelled edit cannot pass as a
        // saved one.
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /** Sends the setting as the host does and waits for the receiver's thread. */
    private static void fire(Bundle bundle) throws Exception {
        // The receiver's work runs on a new thread; threads that exist before the broadcast are
        // recorded so only those it started are joined afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        app().sendBroadcast(new Intent(FIRE).setClassName(app(), LocaleFireReceiver.class.getName()).putExtra(BUNDLE, bundle));
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default "Thread-" name are joined, each for at most five
            // seconds, so other new threads do not hold the test up.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, so the list is in pre-order, which is the index
        // order the tests rely on.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static Button button(Activity activity, String text) {
        for (Button button : views(activity.getWindow().getDecorView(), Button.class)) {
            // contentEquals compares the text itself, so a button whose label is a styled
            // CharSequence still matches.
            if (text.contentEquals(button.getText())) {
                return button;
            }
        }
        // Failing here names the missing label instead of leaving a null to throw later.
        throw new AssertionError("no button " + text);
    }

    private static String rowText(MinimalTextSettings settings) {
        StateSettings state = StateSettings.getInstance(app());
        // Builds a text context from the current state, weather and system-variable storage and
        // renders only the first row's content, trimmed of padding.
        return WidgetUpdateHelper.getRowContent(app(), settings, WidgetUpdateHelper.createTextContext(app(), settings, state,
                new WeatherPersistence(app()), new SystemVarPersistence(app()),
                false, settings.getLanguageKey(), new ArrayList<>()), settings.getTextConfiguration()[0], false, state).getContent().toString().trim();
    }

    private static Bitmap shownImage(MinimalTextSettings settings) {
        // The image shown by the widget's views as the widget manager applied them; the cast
        // assumes the content image is set from a bitmap.
        ImageView content = widgetView(settings.getAppWidgetId()).findViewById(R.id.imgContent);
        return ((BitmapDrawable) content.getDrawable()).getBitmap();
    }

    private static Bitmap renderNow(MinimalTextSettings settings) {
        StateSettings state = StateSettings.getInstance(app());
        // A render made now from the same settings, for a pixel comparison with what the widget
        // shows.
        return WidgetUpdateHelper.createTextBitmap(app(), settings, MinimalTextGlobalSettings.getInstance(app()), state,
                false, state.hasBeenPortrait(), new ArrayList<>());
    }
}
