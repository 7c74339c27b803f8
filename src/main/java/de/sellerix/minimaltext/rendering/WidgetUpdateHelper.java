/*
 * Renders a widget's configured text rows to a bitmap and packages it, together with layout
 * gravity, background and tap handling, into RemoteViews. getUpdates is the entry point: it sets
 * the block gravity and background, then calls createTextBitmap. That method builds a TextContext
 * of time, battery, weather, system and calendar values, evaluates each TextRow through
 * TextVariablesManager, and draws the text off-screen with an optional blurred shadow and
 * rotation. The bitmap goes to WidgetImageContentProvider and into the views, either directly or
 * by URI. Any exception along this path is replaced by the error views from getLoadingUpdate,
 * whose tap opens the configuration activity.
 */
package de.sellerix.minimaltext.rendering;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.MaskFilterSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import de.sellerix.common.logging.Log;
import de.sellerix.common.ui.RenderHelper;
import de.sellerix.common.util.BitmapUtils;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.WidgetClickReceiver;
import de.sellerix.minimaltext.WidgetImageContentProvider;
import de.sellerix.minimaltext.calendar.CalendarEventInfo;
import de.sellerix.minimaltext.data.volume.VolumeData;
import de.sellerix.minimaltext.systemvars.SystemVarPersistence;
import de.sellerix.minimaltext.textsettings.ContentInfo;
import de.sellerix.minimaltext.textvariables.TextContext;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;
import de.sellerix.minimaltext.uinext.MinimalTextWidgetMainActivity;
import de.sellerix.minimaltext.weather.WeatherPersistence;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds only static helpers and is declared abstract, so it is used through the class rather than
 * through instances.
 */
public abstract class WidgetUpdateHelper {
    private static final String TAG = WidgetUpdateHelper.class.getSimpleName();

    /**
     * Prefix placed before the widget id in the data URI of the configuration intent built by
     * getLoadingUpdate.
     */
    public static final String CONFIG = "config";

    /**
     * Produces a bitmap sized to the text rather than to the whole widget. Rows are evaluated and
     * joined, and a blurred copy is built in parallel for the shadow. Both are laid out in
     * off-screen TextViews bounded by the widget size, then the shadow is composited and the
     * result is rotated when needed. The caller owns the returned bitmap.
     */
    public static Bitmap createTextBitmap(
            Context context,
            MinimalTextSettings settings,
            MinimalTextGlobalSettings globalSettings,
            StateSettings stateSettings,
            boolean rotated,
            Boolean useHeightAsWidth,
            List<CalendarEventInfo> cachedCalendarEventInfos) {

        WeatherPersistence weatherPersistence = new WeatherPersistence(context);
        SystemVarPersistence systemVarPersistence = new SystemVarPersistence(context);

        TextContext textContext = createTextContext(
                context,
                settings,
                stateSettings,
                weatherPersistence,
                systemVarPersistence,
                rotated,
                settings.getLanguageKey(),
                cachedCalendarEventInfos);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        LinearLayout contentShadow = new LinearLayout(context);
        contentShadow.setOrientation(LinearLayout.VERTICAL);
        contentShadow.setGravity(Gravity.CENTER);

        SpannableStringBuilder rawSpancContent = new SpannableStringBuilder();
        SpannableStringBuilder rawSpancShadow = new SpannableStringBuilder();

        TextRow[] rows = settings.getTextConfiguration();

        int suggestedSpacing = 0;

        for(int idx = 0; idx < rows.length; idx++) {

            TextRow curRow = rows[idx];

            //evaluate the text
            boolean isRtl = false;//no rtl support
            ContentInfo info = getRowContent(context, settings, textContext, curRow, isRtl, stateSettings);

            if(info.getSuggestedSpacing() > suggestedSpacing) {
                suggestedSpacing = info.getSuggestedSpacing();
            }

            // Rows that evaluate to empty text are skipped so they add no blank line: rows A,
            // empty and B render as two lines, A then B.
            if(info.getContent().toString().equals(""))
                continue;

            // A newline goes only between non-empty rows, never after the last one. The shadow
            // text gets the same separators, so its lines stay aligned with the content lines.
            if(rawSpancContent.length() > 0) {
                rawSpancContent.append("\n");
                rawSpancShadow.append("\n");
            }

            rawSpancContent.append(info.getContent());

            // The shadow copy is built from the row's raw content rather than from the displayed
            // content, and is blurred with the shadow radius.
            rawSpancShadow.append(applyShadowBlur(info.getRawContent(), settings.getShadowRadius()));
        }

        if(rawSpancContent.toString().equals("")) {
            //if the text is empty -> fill with a blank so the content is not empty
            rawSpancContent.append(" ");
        }

        //render mode 0 forces portrait, 1 forces landscape, otherwise the given value is used
        int renderMode = globalSettings.getRenderMode();
        // A null useHeightAsWidth stays null only when the render mode is neither 0 nor 1, which
        // selects the first branch below.
        Boolean isPortrait = useHeightAsWidth;
        if(renderMode == 0) {
            isPortrait = true;
        } else if(renderMode == 1) {
            isPortrait = false;
        }

        int iw;
        int ih;

        // With the orientation unknown, the width follows the rotated flag while the height is
        // always read with true.
        if(isPortrait == null) {
            iw = settings.getWidgetWidth(rotated);
            ih = settings.getWidgetHeight(true);
        }
        else
        {
            iw = settings.getWidgetWidth(rotated || isPortrait);
            ih = settings.getWidgetHeight(rotated || isPortrait);
        }

        // && binds tighter than ||, so the swap happens when rotated with height at most width, or
        // when not rotated with no rotate angle. The measure calls below pass ih as the width
        // limit and iw as the height limit. For example, an unrotated 300 by 100 widget swaps to
        // iw 100 and ih 300, and the text is then measured at most 300 wide and 100 tall.
        if(rotated && ih <= iw || !rotated && settings.getRotateAngle() == 0)
        {
            //swap width and height
            int temp = iw;
            iw = ih;
            ih = temp;
        }

        int horizontalLayout = Gravity.CENTER;
        Object curLayoutContent = settings.getTextLayoutHorizontal();
        if("Left".equals(curLayoutContent))
        {
            horizontalLayout = Gravity.LEFT;
        }
        else if("Center".equals(curLayoutContent))
        {
            horizontalLayout = Gravity.CENTER_HORIZONTAL;
        }
        else if("Right".equals(curLayoutContent))
        {
            horizontalLayout = Gravity.RIGHT;
        }
        // Vertical centering is always added. For the CENTER default this changes nothing, because
        // CENTER already contains the vertical center bits.
        horizontalLayout |= Gravity.CENTER_VERTICAL;

        /*
         * create content and a separate content shadow
         */

        //content
        TextView view = new TextView(context);
        view.setGravity(horizontalLayout);

        //shadow content
        TextView shadowView = new TextView(context);
        shadowView.setGravity(horizontalLayout);

        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(tvLayoutParams);
        view.setText(rawSpancContent);
        content.addView(view);

        shadowView.setLayoutParams(tvLayoutParams);
        shadowView.setText(rawSpancShadow);
        contentShadow.addView(shadowView);

        // Only Left alignment passes this mask test, since CENTER_HORIZONTAL, RIGHT and CENTER
        // each share just one bit with LEFT. With truncation on, each text line is then kept on
        // one line instead of wrapping at the width limit.
        boolean horizontallyScrolling = settings.getTruncateRows() && (horizontalLayout & Gravity.LEFT) == Gravity.LEFT;

        // Overflow enlarges both limits by 200 pixels before measuring, so the iw 100, ih 300
        // bounds from the example above become 300 and 500.
        if(settings.getAllowOverflow())
        {
            iw += 200;
            ih += 200;
        }

        if(horizontallyScrolling)
        {
            view.setHorizontallyScrolling(true);
            shadowView.setHorizontallyScrolling(true);
        }

        //measure content and shadow content
        content.measure(
                View.MeasureSpec.makeMeasureSpec(ih, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(iw, View.MeasureSpec.AT_MOST));
        contentShadow.measure(
                View.MeasureSpec.makeMeasureSpec(ih, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(iw, View.MeasureSpec.AT_MOST));

        //layout content and content shadow
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        contentShadow.layout(0, 0, contentShadow.getMeasuredWidth(), contentShadow.getMeasuredHeight());

        //colorize content shadow
        shadowView.setTextColor(settings.getShadowColor().getColor());

        //render content and content shadow
        Bitmap bitmap = RenderHelper.renderViewToBitmap(content);
        // createShadowEffect returns a new bitmap, so both inputs are recycled only after it
        // returns, and the combined result replaces the content bitmap.
        if(settings.getShowShadow()) {
            Bitmap contentShadowBitmap = RenderHelper.renderViewToBitmap(contentShadow);
            Bitmap shadowBitmap = BitmapUtils.createShadowEffect(contentShadowBitmap, bitmap, settings.getShadowRadius(), settings.getShadowDx(), settings.getShadowDy(), settings.getShadowColor().getColor(), true);
            bitmap.recycle();
            contentShadowBitmap.recycle();
            bitmap = shadowBitmap;
        }

        //rotation

        if(!rotated && settings.getRotateAngle() != 0) {
            //apply rotation
            Matrix matrix = new Matrix();
            matrix.postRotate(settings.getRotateAngle());
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }

        return bitmap;
    }

    /**
     * Bundles the values that row evaluation reads into one TextContext, taken at one moment so
     * that all rows share the same snapshot.
     */
    public static TextContext createTextContext(
            Context context,
            MinimalTextSettings settings,
            StateSettings stateSettings,
            WeatherPersistence weatherPersistence,
            SystemVarPersistence systemVarPersistence,
            boolean rotated,
            String languageKey,
            List<CalendarEventInfo> cachedCalendarEventInfos) {
        Calendar c = null;

        // TimeZone.getTimeZone returns GMT rather than null for an unrecognized id, so a bad id
        // shows GMT time. The device default applies only when no id is set.
        if(settings.getTimeZoneId() != null) {
            TimeZone curTimeZone = TimeZone.getTimeZone(settings.getTimeZoneId());
            if(curTimeZone != null)
            {
                c = Calendar.getInstance(curTimeZone);
            }
        }

        if(c == null)
        {
            c = Calendar.getInstance();
        }

        // The audio service supplies the current volume values through
        // VolumeData.fromAudioManager.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return new TextContext(
                c,
                stateSettings.getLastBatteryData(),
                languageKey,
                rotated,
                weatherPersistence.getLocaleLocality(),
                weatherPersistence.getWeatherModel(),
                weatherPersistence.getDataUpdateDate(),
                stateSettings.getTaskerTexts(),
                weatherPersistence.getUsedLocationLat(),
                weatherPersistence.getUsedLocationLon(),
                systemVarPersistence.getCpuInfo(),
                systemVarPersistence.getMemoryInfo(),
                systemVarPersistence.getInternalStorageInfo(),
                systemVarPersistence.getExternalStorageInfo(),
                getUptimeMilliseconds(),
                systemVarPersistence.getWirelessInfo(),
                cachedCalendarEventInfos,
                getCurrentNextAlarmText(context),
                systemVarPersistence.getDataInfo(),
                VolumeData.fromAudioManager(audioManager));
    }

    /**
     * Settings.System.getString returns null when the key is absent, so the alarm text may be null
     * and is passed on as it is.
     */
    public static String getCurrentNextAlarmText(Context context) {
        // next alarm text as formatted in the system settings
        String nextAlarm = Settings.System.getString(context.getContentResolver(), "next_alarm_formatted");
        return nextAlarm;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep.
     */
    public static long getUptimeMilliseconds() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Wires taps only when doClickRefresh is set. The same PendingIntent from WidgetClickReceiver
     * goes on the main layout, the click layer and the content image, so a tap on any of them
     * fires the same intent.
     */
    private static void addClickBehavior(
            Context context,
            RemoteViews rv,
            MinimalTextSettings settings,
            MinimalTextGlobalSettings globalSettings,
            boolean doClickRefresh) {
        Log.d(TAG, "Adding Click behavior for " + Integer.toString(settings.getAppWidgetId()));
        if(doClickRefresh) {
            PendingIntent clickIntent = WidgetClickReceiver.createIntent(context, settings.getAppWidgetId());
            // The click layer is hidden only when visual feedback is on and taps are not disabled;
            // in every other case it is shown.
            rv.setViewVisibility(R.id.llClickLayer,
                    (globalSettings.isShowVisualFeedback() && !settings.isDisableTap()) ?
                            View.GONE
                            :
                            View.VISIBLE);

            rv.setOnClickPendingIntent(R.id.mainLayout, clickIntent);
            rv.setOnClickPendingIntent(R.id.llClickLayer, clickIntent);
            rv.setOnClickPendingIntent(R.id.imgContent, clickIntent);
        }
    }

    /**
     * Sets the text block gravity, switches to the content layer and paints the background. An
     * axis setting that matches none of its three strings contributes 0. Rotation remaps the
     * gravities, so at 90 degrees Left becomes BOTTOM and Top becomes LEFT, and the two values are
     * then added into one gravity.
     */
    private static void addBasicLayoutToRemoteViews(
            RemoteViews rv,
            MinimalTextSettings settings,
            MinimalTextGlobalSettings globalSettings,
            int rotation) throws Exception {

        //horizontal
        int horizontalLayout = 0;
        Object curLayoutContent = settings.getBlockLayoutHorizontal();
        if("Left".equals(curLayoutContent))
        {
            horizontalLayout = getRotatedGravity(Gravity.LEFT, rotation);
        }
        else if("Center".equals(curLayoutContent))
        {
            horizontalLayout = getRotatedGravity(Gravity.CENTER_HORIZONTAL, rotation);
        }
        else if("Right".equals(curLayoutContent))
        {
            horizontalLayout = getRotatedGravity(Gravity.RIGHT, rotation);
        }

        //vertical
        int verticalLayout = 0;
        curLayoutContent = settings.getBlockLayoutVertical();
        if("Top".equals(curLayoutContent))
        {
            verticalLayout = getRotatedGravity(Gravity.TOP, rotation);
        }
        else if("Center".equals(curLayoutContent))
        {
            verticalLayout = getRotatedGravity(Gravity.CENTER_VERTICAL, rotation);
        }
        else if("Bottom".equals(curLayoutContent))
        {
            verticalLayout = getRotatedGravity(Gravity.BOTTOM, rotation);
        }

        int config = horizontalLayout + verticalLayout;
        rv.setInt(R.id.llTextBlock, "setGravity", config);

        //toggle layers
        rv.setViewVisibility(R.id.llWidgetProblem, View.GONE);
        rv.setViewVisibility(R.id.llContent, View.VISIBLE);

        //Set background color
        int bkColor = settings.getShowBackground() ? settings.getBackgroundColor().getColor() : Color.TRANSPARENT;

        //paint background to bitmap
        Bitmap bkBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bkBitmap.setPixel(0, 0, bkColor);
        rv.setImageViewBitmap(R.id.imgBackground, bkBitmap);
    }

    /**
     * Builds the full RemoteViews for one widget in a fixed order: layout, text bitmap, image
     * delivery, then tap wiring. Any exception replaces the result with the error views.
     */
    public static RemoteViews getUpdates(
            final Context context,
            final MinimalTextSettings settings,
            final MinimalTextGlobalSettings globalSettings,
            final boolean doClickRefresh,
            final boolean rotated,
            List<CalendarEventInfo> cachedCalendarEventInfos) {

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.minimaltextwidget);
        try {
            Log.d(TAG, "Getting Updates for Widget Id " + Integer.toString(settings.getAppWidgetId()) + (doClickRefresh ? " including clicks" : " NOT including clicks"));

            // Gravity is rotated only when rotated is true and the angle is not a multiple of 180.
            // For example, an angle of 90 passes 90, while 180 passes 0.
            addBasicLayoutToRemoteViews(rv, settings, globalSettings, (rotated && settings.getRotateAngle() % 180 != 0) ? settings.getRotateAngle() : 0);

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

            StateSettings stateSettings = StateSettings.getInstance(context);

            // The stored portrait flag becomes useHeightAsWidth, which createTextBitmap uses
            // unless the render mode forces an orientation.
            Bitmap b = createTextBitmap(context, settings, globalSettings, stateSettings, rotated, stateSettings.hasBeenPortrait(), cachedCalendarEventInfos);

            // On API 16 and later without compatibility mode, the bitmap is stored in the provider
            // at scale 1.0 and also placed directly in the RemoteViews, so it is not recycled
            // here. Otherwise the views reference it by the provider URI at the stored image
            // scale, and the bitmap is recycled right after.
            if(Build.VERSION.SDK_INT >= 16 && !globalSettings.isCompatibilityModeActive())
            {
                WidgetImageContentProvider.updateWidget(context, b, settings.getAppWidgetId(), true, 1.0f, rotated);
                addWidgetContentToRemoteViews(rv, settings, b);
            }
            else
            {
                Uri uri = WidgetImageContentProvider.updateWidget(context, b, settings.getAppWidgetId(), true, stateSettings.getImageScale(), rotated);
                addWidgetContentToRemoteViews(rv, settings, uri, b);
                b.recycle();
            }
            addClickBehavior(context, rv, settings, globalSettings, doClickRefresh);
        } catch(Exception ex) {
            Log.e(TAG, "Error updating widget", ex);
            rv = getLoadingUpdate(context, settings, ex);
        }
        return rv;
    }

    /**
     * Builds the error views: the problem layer shows the error message when one is given and the
     * content layer is hidden. When settings are present, a tap opens the configuration activity
     * for that widget.
     */
    public static RemoteViews getLoadingUpdate(
            Context context,
            MinimalTextSettings settings,
            Throwable error)
    {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.minimaltextwidget);

        rv.setViewVisibility(R.id.llWidgetProblem, View.VISIBLE);
        rv.setViewVisibility(R.id.txtWidgetError, View.VISIBLE);
        if(error != null)
            rv.setTextViewText(R.id.txtWidgetError, error.getMessage());
        rv.setViewVisibility(R.id.llContent, View.GONE);

        // Without settings there is no widget id, so no configuration tap is attached.
        if(settings == null)
            return rv;

        Intent configIntent = new Intent(context, MinimalTextWidgetMainActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId());
        // The widget id is built into the data URI so that each widget's intent differs under
        // Intent.filterEquals. Because every widget uses request code 0, equal intents would
        // otherwise share one PendingIntent.
        configIntent.setData(Uri.withAppendedPath(Uri.parse("minimaltextwidget://widget/id/#"+ CONFIG + settings.getAppWidgetId()), String.valueOf(settings.getAppWidgetId())));

        PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */,
                configIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        rv.setOnClickPendingIntent(R.id.mainLayout, configPendingIntent);

        return rv;
    }

    /**
     * Delegates evaluation of one row to TextVariablesManager.encodeText. createTextBitmap uses
     * the result's content, raw content and suggested spacing.
     */
    public static ContentInfo getRowContent(
            Context context,
            MinimalTextSettings settings,
            TextContext textContext,
            TextRow textRow,
            boolean rtl,
            StateSettings stateSettings) {
        return TextVariablesManager.encodeText(context, settings, textContext, textRow, rtl, stateSettings);
    }

    /**
     * Returns a copy of the text. When the radius is positive, a normal blur mask covers the whole
     * text; a radius of zero or less leaves the copy unblurred.
     */
    private static CharSequence applyShadowBlur(CharSequence rawSpancContent, int shadowRadius) {
        SpannableStringBuilder result = new SpannableStringBuilder(rawSpancContent);
        if(shadowRadius > 0) {
            result.setSpan(new MaskFilterSpan(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)), 0, rawSpancContent.length(), 0);
        }

        return result;
    }

    /**
     * Maps a gravity through a rotation in degrees. Negative angles are raised by 360 until
     * non-negative, so -90 becomes 270. Center gravities stay put or swap axis, and edge gravities
     * step through LEFT, BOTTOM, RIGHT, TOP once per whole 90 degrees, so 270 maps LEFT to TOP. A
     * partial turn such as 45 leaves edges unchanged.
     */
    private static int getRotatedGravity(int normalGravity, int rotation) throws Exception
    {
        while(rotation < 0)
        {
            rotation += 360;
        }
        if(rotation == 0)
            return normalGravity;

        if(normalGravity == Gravity.CENTER)
            return normalGravity;

        if(normalGravity == Gravity.CENTER_HORIZONTAL)
            return rotation % 180 == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;

        if(normalGravity == Gravity.CENTER_VERTICAL)
            return rotation % 180 != 0 ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;

        List<Integer> possibleGravities = Arrays.asList(new Integer[]{
                Gravity.LEFT,
                Gravity.BOTTOM,
                Gravity.RIGHT,
                Gravity.TOP
        });
        int idx = possibleGravities.indexOf(normalGravity);

        // Any other gravity throws. idx is always -1 at this point, so the message ends in -1.
        if(idx < 0)
            throw new Exception("Unhandled Gravity!" + Integer.toString(idx));

        // Turns beyond 360 wrap through the modulo: for example, 450 gives 5 steps and lands one
        // position on.
        return possibleGravities.get((idx + rotation / 90) % 4);
    }

    /**
     * Bitmap variant. Without overflow, the scaling image view shows the bitmap, capped at the
     * bitmap's own size with adjusted bounds; with overflow, the unscaled view shows it instead.
     * Exactly one of the two image views is visible after either branch.
     */
    private static void addWidgetContentToRemoteViews(
            RemoteViews rv,
            MinimalTextSettings widgetInfo,
            Bitmap b) {
        if(!widgetInfo.getAllowOverflow())
        {
            if(b != null)
            {
                rv.setInt(R.id.imgContent, "setMaxWidth", b.getWidth());
                rv.setInt(R.id.imgContent, "setMaxHeight", b.getHeight());
            }
            rv.setBoolean(R.id.imgContent, "setAdjustViewBounds", true);
            rv.setViewVisibility(R.id.imgContent, View.VISIBLE);
            rv.setImageViewBitmap(R.id.imgContent, b);
            rv.setViewVisibility(R.id.imgContentDontScale, View.GONE);
        }
        else
        {
            rv.setViewVisibility(R.id.imgContentDontScale, View.VISIBLE);
            rv.setImageViewBitmap(R.id.imgContentDontScale, b);
            rv.setViewVisibility(R.id.imgContent, View.GONE);
        }
    }

    /**
     * URI variant, used on the compatibility path. It switches between the same two image views,
     * but the image is loaded from the provider URI and the bitmap only supplies the size caps.
     */
    private static void addWidgetContentToRemoteViews(
            RemoteViews rv,
            MinimalTextSettings widgetInfo,
            Uri uri,
            Bitmap b) {
        if(!widgetInfo.getAllowOverflow())
        {
            if(b != null)
            {
                rv.setInt(R.id.imgContent, "setMaxWidth", b.getWidth());
                rv.setInt(R.id.imgContent, "setMaxHeight", b.getHeight());
            }
            rv.setBoolean(R.id.imgContent, "setAdjustViewBounds", true);
            rv.setViewVisibility(R.id.imgContent, View.VISIBLE);
            rv.setImageViewUri(R.id.imgContent, uri);
            rv.setViewVisibility(R.id.imgContentDontScale, View.GONE);
        }
        else
        {
            rv.setViewVisibility(R.id.imgContentDontScale, View.VISIBLE);
            rv.setImageViewUri(R.id.imgContentDontScale, uri);
            rv.setViewVisibility(R.id.imgContent, View.GONE);
        }
    }
}
