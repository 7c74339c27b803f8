/*
 * Builds a settings page of six font-style entries, each backed by its own font dialog fragment
 * and showing a rendered preview of a sample string. getSettingsItems creates the entries, hands
 * each one a kept ImageView, then requests a preview pass; notifySettingsChanged requests another.
 * A pass runs on one background thread: it styles a TextView with each dialog's current text
 * style, lays it out at its natural size, renders it to a bitmap and posts all six bitmaps to the
 * UI thread. The updating and dirty flags, guarded by updatingLockObject, fold requests that
 * arrive during a pass into one more pass.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import de.sellerix.common.logging.Log;
import de.sellerix.common.ui.RenderHelper;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.SettingsDialogSettingsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextStyleFragment extends ListSettingsFragment {

    private SettingsDialogSettingsItem fontSettingsAccented;
    private SettingsDialogSettingsItem fontSettingsNormal;
    private SettingsDialogSettingsItem fontSettingsNonAccented;
    private SettingsDialogSettingsItem fontSettingsCustom1;
    private SettingsDialogSettingsItem fontSettingsCustom2;
    private SettingsDialogSettingsItem fontSettingsCustom3;
    private FontSettingsDialogFragment fontSettingsNonAccentedFragment;
    private FontSettingsDialogFragment fontSettingsNormalFragment;
    private FontSettingsDialogFragment fontSettingsAccentedFragment;
    private FontSettingsDialogFragment fontSettingsCustom1Fragment;
    private FontSettingsDialogFragment fontSettingsCustom2Fragment;
    private FontSettingsDialogFragment fontSettingsCustom3Fragment;

    /**
     * Created once and kept, so the settings items and every preview pass share the same six
     * instances.
     */
    private ImageView fontSettingsAccentedIV;
    private ImageView fontSettingsNormalIV;
    private ImageView fontSettingsNonAccentedIV;
    private ImageView fontSettingsCustom1IV;
    private ImageView fontSettingsCustom2IV;
    private ImageView fontSettingsCustom3IV;

    /**
     * updating is true from the moment a pass is queued until it finishes; dirty records a request
     * that came in meanwhile. Both are read and written only while holding updatingLockObject.
     */
    private boolean updating = false;
    private boolean dirty = false;
    private Object updatingLockObject = new Object();

    /**
     * Passed to TextStyleSettings.apply as its third argument whenever preview text is styled.
     */
    private static final int MAX_PREVIEW_FONT_SIZE = 50;

    /**
     * A single worker thread, so preview passes run one after another and never overlap.
     */
    private ExecutorService threadExecutor = Executors.newFixedThreadPool(1);

    private void configureImageView(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Called from getSettingsItems on the UI thread and from the preview worker; only null fields
     * get a new view, so views already handed to items keep their bitmaps.
     */
    private void ensureImageViews() {
        if(fontSettingsAccentedIV == null) {
            fontSettingsAccentedIV = new ImageView(getActivity());
            configureImageView(fontSettingsAccentedIV);
        }

        if(fontSettingsNormalIV == null) {
            fontSettingsNormalIV = new ImageView(getActivity());
            configureImageView(fontSettingsNormalIV);
        }

        if(fontSettingsNonAccentedIV == null) {
            fontSettingsNonAccentedIV = new ImageView(getActivity());
            configureImageView(fontSettingsNonAccentedIV);
        }

        if(fontSettingsCustom1IV == null) {
            fontSettingsCustom1IV = new ImageView(getActivity());
            configureImageView(fontSettingsCustom1IV);
        }

        if(fontSettingsCustom2IV == null) {
            fontSettingsCustom2IV = new ImageView(getActivity());
            configureImageView(fontSettingsCustom2IV);
        }

        if(fontSettingsCustom3IV == null) {
            fontSettingsCustom3IV = new ImageView(getActivity());
            configureImageView(fontSettingsCustom3IV);
        }
    }

    private CharSequence getStyledText(TextStyleSettings styleSettings, String sourceText, Context context) {
        return styleSettings.apply(sourceText, context, MAX_PREVIEW_FONT_SIZE).getContent();
    }

    @Override
    public int getIcon() {
        return R.drawable.ico_textstyle;
    }

    @Override
    public CharSequence getSettingsGroupName(Context ctx) {
        return ctx.getResources().getString(R.string.prefCatTextStyle);
    }

    /**
     * Rebuilds all six entries and replaces every dialog fragment field with a new instance; the
     * list order is accented, non-accented, normal, then custom 1 to 3.
     */
    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        Resources res = getResources();

        // The views must exist before the items are built, since each item is constructed with
        // one.
        ensureImageViews();

        fontSettingsAccented = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontAccented),
                res.getString(R.string.prefFontAccentedSummary),
                fontSettingsAccentedFragment = new AccentedFontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsAccentedIV,
                null);
        result.add(fontSettingsAccented);

        fontSettingsNonAccented = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontNonAccented),
                res.getString(R.string.prefFontNonAccentedSummary),
                fontSettingsNonAccentedFragment = new NonAccentedFontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsNonAccentedIV,
                null);
        result.add(fontSettingsNonAccented);

        fontSettingsNormal = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontNormal),
                res.getString(R.string.prefFontNormalSummary),
                fontSettingsNormalFragment = new NormalFontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsNormalIV,
                null);
        result.add(fontSettingsNormal);

        fontSettingsCustom1 = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontCustom1),
                res.getString(R.string.prefFontCustom1Summary),
                fontSettingsCustom1Fragment = new Custom1FontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsCustom1IV,
                null);
        result.add(fontSettingsCustom1);

        fontSettingsCustom2 = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontCustom2),
                res.getString(R.string.prefFontCustom2Summary),
                fontSettingsCustom2Fragment = new Custom2FontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsCustom2IV,
                null);
        result.add(fontSettingsCustom2);

        fontSettingsCustom3 = new SettingsDialogSettingsItem(
                res.getString(R.string.prefFontCustom3),
                res.getString(R.string.prefFontCustom3Summary),
                fontSettingsCustom3Fragment = new Custom3FontSettingsDialogFragment(),
                getFragmentManager(),
                getSettings(),
                fontSettingsCustom3IV,
                null);
        result.add(fontSettingsCustom3);

        // Must run after all six fragment fields are assigned, because the worker reads them to
        // obtain each style.
        updateFontPreviews();

        return result;
    }

    /**
     * The parent is asked to lay out again because the new bitmap may be a different size from the
     * previous one.
     */
    private void setPreviewImage(ImageView iv, Bitmap bmp) {
        iv.setImageBitmap(bmp);
        ViewParent vp = iv.getParent();
        if(vp != null) {
            vp.requestLayout();
        }
    }

    /**
     * If no pass is active, claims the updating flag and queues one task; otherwise it only sets
     * dirty, so the running task loops once more instead of a second task being queued.
     */
    private void updateFontPreviews() {
        boolean doIt = false;
        synchronized (updatingLockObject) {
            if(!updating) {
                doIt = true;
                updating = true;
            } else {
                dirty = true;
            }
        }

        if(!doIt)
            return;

        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Views are constructed on this worker thread, so it is given a Looper if it has
                // none yet.
                if(Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // Each iteration clears dirty first, so a request that arrives while this pass
                // renders sets it again and forces another iteration that picks up the newer
                // settings.
                boolean mustUpdate = true;
                while(mustUpdate) {
                    synchronized (updatingLockObject) {
                        dirty = false;
                    }

                    Activity act = getActivity();
                    // With no attached activity nothing is rendered, but the loop still checks
                    // dirty below.
                    if (act != null) {
                        ensureImageViews();

                        final Activity fAct = act;

                        String sampleString = fAct.getResources().getString(R.string.sample);

                        TextView tvAccented = new TextView(fAct);
                        // The background drawable is drawn into the bitmap behind the styled text.
                        tvAccented.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvAccented, fontSettingsAccentedFragment, sampleString);
                        TextView tvNormal = new TextView(fAct);
                        tvNormal.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvNormal, fontSettingsNormalFragment, sampleString);
                        TextView tvNonAccented = new TextView(fAct);
                        tvNonAccented.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvNonAccented, fontSettingsNonAccentedFragment, sampleString);
                        TextView tvCustom1 = new TextView(fAct);
                        tvCustom1.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvCustom1, fontSettingsCustom1Fragment, sampleString);
                        TextView tvCustom2 = new TextView(fAct);
                        tvCustom2.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvCustom2, fontSettingsCustom2Fragment, sampleString);
                        TextView tvCustom3 = new TextView(fAct);
                        tvCustom3.setBackgroundDrawable(fAct.getResources().getDrawable(R.drawable.transparentbackrepeat));
                        updateTextView(tvCustom3, fontSettingsCustom3Fragment, sampleString);

                        // Rendering stays on the worker; only assigning the finished bitmaps
                        // touches the visible views, and that happens on the UI thread.
                        final Bitmap previewAccented = RenderHelper.renderViewToBitmap(tvAccented);
                        final Bitmap previewNormal = RenderHelper.renderViewToBitmap(tvNormal);
                        final Bitmap previewNonAccented = RenderHelper.renderViewToBitmap(tvNonAccented);
                        final Bitmap previewCustom1 = RenderHelper.renderViewToBitmap(tvCustom1);
                        final Bitmap previewCustom2 = RenderHelper.renderViewToBitmap(tvCustom2);
                        final Bitmap previewCustom3 = RenderHelper.renderViewToBitmap(tvCustom3);

                        Runnable updateImages = new Runnable() {
                            @Override
                            public void run() {
                                setPreviewImage(fontSettingsAccentedIV, previewAccented);
                                setPreviewImage(fontSettingsNormalIV, previewNormal);
                                setPreviewImage(fontSettingsNonAccentedIV, previewNonAccented);
                                setPreviewImage(fontSettingsCustom1IV, previewCustom1);
                                setPreviewImage(fontSettingsCustom2IV, previewCustom2);
                                setPreviewImage(fontSettingsCustom3IV, previewCustom3);
                            }
                        };
                        // The bitmaps are captured as finals, so the posted task still sees this
                        // pass's images even if the loop has already begun the next pass.
                        fAct.runOnUiThread(updateImages);
                    }
                    synchronized (updatingLockObject) {
                        mustUpdate = dirty;
                    }
                }
                // Cleared only after a pass ends with dirty false, so the next request queues a
                // fresh task.
                synchronized (updatingLockObject) {
                    updating = false;
                }
            }
        });
    }

    /**
     * A null fragment leaves the view unstyled and unmeasured, so its preview renders from the
     * bare TextView.
     */
    private void updateTextView(TextView toUpdate, FontSettingsDialogFragment fontSettings, String sampleString) {
        try
        {
            if(fontSettings != null) {
                toUpdate.setGravity(Gravity.CENTER);

                CharSequence styledText = getStyledText(fontSettings.getTextStyleSettings(getSettings()), sampleString, toUpdate.getContext());

                toUpdate.setText(styledText);

                // UNSPECIFIED in both directions lets the view take the natural size of the styled
                // text, with no parent to constrain it.
                toUpdate.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Laying out at the measured size gives the view real bounds, which it needs
                // before it can be drawn into a bitmap.
                toUpdate.layout(0, 0, toUpdate.getMeasuredWidth(), toUpdate.getMeasuredHeight());
            }
        }
        catch(Exception ex) {
            // A failure is only logged, so the other previews in the pass still render.
            Log.e(this, "Could not style or measure preview view", ex);
        }
    }

    /**
     * Each settings change triggers a preview pass, or marks the running one dirty.
     */
    @Override
    public void notifySettingsChanged() {
        super.notifySettingsChanged();

        updateFontPreviews();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running pass and drops any queued one.
        threadExecutor.shutdownNow();
        threadExecutor = null;
        super.onDestroy();
    }

    /**
     * Each entry is null until getSettingsItems has run, hence the checks.
     */
    @Override
    public void updateUI() {
        if (fontSettingsAccented != null) {
            fontSettingsAccented.updateUI();
        }
        if (fontSettingsNormal != null) {
            fontSettingsNormal.updateUI();
        }
        if (fontSettingsNonAccented != null) {
            fontSettingsNonAccented.updateUI();
        }
        if (fontSettingsCustom1 != null) {
            fontSettingsCustom1.updateUI();
        }
        if (fontSettingsCustom2 != null) {
            fontSettingsCustom2.updateUI();
        }
        if (fontSettingsCustom3 != null) {
            fontSettingsCustom3.updateUI();
        }
    }
}
