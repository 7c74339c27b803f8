/*
 * Builds the orientation settings page with four list items: block rotation, horizontal and
 * vertical block placement, and horizontal text alignment. Each item is seeded from the shared
 * settings and given the label and value arrays from resources plus three icons. It is also wired
 * to a handler that stores the chosen value and calls onSettingsChanged. The settings keep the
 * rotation as an int, but its list item handles it as a string, so it is converted in both
 * directions. updateUI copies the current settings back into the items once they exist.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.content.Context;
import android.content.res.Resources;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.utils.ISettingsItem;
import de.sellerix.minimaltext.uinext.utils.ListSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class OrientationFragment extends ListSettingsFragment {

    /**
     * Null until getSettingsItems builds the items; updateUI skips any item that is still null.
     */
    private ListSettingsItem blockDirectionSettings = null;
    private ListSettingsItem blockLayoutHorSettings = null;
    private ListSettingsItem blockLayoutVertSettings = null;
    private ListSettingsItem textLayoutHorSettings = null;

    /**
     * These handlers are package-visible and are created lazily by ensureHandler, then reused
     * across rebuilds of the list.
     */
    ISettingsItem.ISettingsItemChangedEventHandler<String> blockDirectionHandler = null;
    ISettingsItem.ISettingsItemChangedEventHandler<String> blockLayoutHorHandler = null;
    ISettingsItem.ISettingsItemChangedEventHandler<String> blockLayoutVertHandler = null;
    ISettingsItem.ISettingsItemChangedEventHandler<String> textLayoutHorHandler = null;

    /**
     * Fills in only the handlers that are still null, so repeated calls keep the same instances.
     */
    private void ensureHandler() {

        if(blockDirectionHandler == null) {
            blockDirectionHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    // List values are strings, so the chosen value is parsed back into the int the
                    // settings expect; for example, "90" becomes 90. A value that is not a plain
                    // integer makes parseInt throw before the setting is touched.
                    getSettings().setRotateAngle(Integer.parseInt(newValue));

                    onSettingsChanged();
                }
            };
        }

        if(blockLayoutHorHandler == null) {
            blockLayoutHorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    getSettings().setBlockLayoutHorizontal(newValue);

                    onSettingsChanged();
                }
            };
        }

        if(blockLayoutVertHandler == null) {
            blockLayoutVertHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    getSettings().setBlockLayoutVertical(newValue);

                    onSettingsChanged();
                }
            };
        }

        if(textLayoutHorHandler == null) {
            textLayoutHorHandler = new ISettingsItem.ISettingsItemChangedEventHandler<String>() {
                @Override
                public void onSettingsItemValueChanged(ISettingsItem<String> item, String oldValue, String newValue) {
                    // The stored text layout also controls the truncate-rows option on the misc
                    // page, which is enabled only for "Left".
                    getSettings().setTextLayoutHorizontal(newValue);

                    onSettingsChanged();
                }
            };
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ico_orientation;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        return context.getResources().getString(R.string.prefCatOrientation);
    }

    @Override
    protected List<ISettingsItem<?>> getSettingsItems() {
        List<ISettingsItem<?>> result = new ArrayList<ISettingsItem<?>>();

        Resources res = getResources();

        // The handlers must exist before the items are constructed, because each item receives its
        // handler as an argument.
        ensureHandler();

        // Seeds the item with the rotation as a string (for example, an angle of 90 becomes "90"),
        // and the handler above converts it back.
        blockDirectionSettings = new ListSettingsItem(
                Integer.toString(getSettings().getRotateAngle()),
                res.getString(R.string.prefBlockDirection),
                res.getString(R.string.prefBlockDirectionSummary),
                res.getStringArray(R.array.directions),
                res.getStringArray(R.array.directionsvalues),
                new int[] {
                        R.drawable.navigation_up,
                        R.drawable.navigation_right,
                        R.drawable.navigation_down
                },
                blockDirectionHandler,
                res.getString(R.string.prefBlockDirectionHelp1));
        result.add(blockDirectionSettings);

        // Block placement and text alignment both use the horizontal orientation arrays, so their
        // stored values come from the same set of strings; only the icons differ.
        blockLayoutHorSettings = new ListSettingsItem(
                getSettings().getBlockLayoutHorizontal(),
                res.getString(R.string.prefBlockLayoutHor),
                res.getString(R.string.prefBlockLayoutHorSummary),
                res.getStringArray(R.array.horizontalorientations),
                res.getStringArray(R.array.horizontalorientationsvalues),
                new int[] {
                        R.drawable.widget_left,
                        R.drawable.widget_center,
                        R.drawable.widget_right
                },
                blockLayoutHorHandler,
                res.getString(R.string.prefBlockLayoutHorHelp1),
                res.getString(R.string.prefBlockLayoutHorHelp2));
        result.add(blockLayoutHorSettings);

        blockLayoutVertSettings = new ListSettingsItem(
                getSettings().getBlockLayoutVertical(),
                res.getString(R.string.prefBlockLayoutVert),
                res.getString(R.string.prefBlockLayoutVertSummary),
                res.getStringArray(R.array.verticalorientations),
                res.getStringArray(R.array.verticalorientationsvalues),
                new int[] {
                        R.drawable.widget_top,
                        R.drawable.widget_center,
                        R.drawable.widget_bottom
                },
                blockLayoutVertHandler,
                res.getString(R.string.prefBlockLayoutVertHelp1));
        result.add(blockLayoutVertSettings);

        textLayoutHorSettings = new ListSettingsItem(
                getSettings().getTextLayoutHorizontal(),
                res.getString(R.string.prefTextLayoutHor),
                res.getString(R.string.prefTextLayoutHorSummary),
                res.getStringArray(R.array.horizontalorientations),
                res.getStringArray(R.array.horizontalorientationsvalues),
                new int[] {
                        R.drawable.text_left_align,
                        R.drawable.text_center_align,
                        R.drawable.text_right_align
                },
                textLayoutHorHandler,
                res.getString(R.string.prefTextLayoutHorHelp1),
                res.getString(R.string.prefTextLayoutHorHelp2));
        result.add(textLayoutHorSettings);

        return result;
    }

    /**
     * Pushes the current settings into each built item for when they change outside this page,
     * skipping items not built yet.
     */
    @Override
    public void updateUI() {
        // Uses the same int-to-string conversion as when the item was built, so the value format
        // matches what the item was seeded with.
        if(blockDirectionSettings != null)
            blockDirectionSettings.setValue(Integer.toString(getSettings().getRotateAngle()));
        if(blockLayoutHorSettings != null)
            blockLayoutHorSettings.setValue(getSettings().getBlockLayoutHorizontal());
        if(blockLayoutVertSettings != null)
            blockLayoutVertSettings.setValue(getSettings().getBlockLayoutVertical());
        if(textLayoutHorSettings != null)
            textLayoutHorSettings.setValue(getSettings().getTextLayoutHorizontal());
    }
}
