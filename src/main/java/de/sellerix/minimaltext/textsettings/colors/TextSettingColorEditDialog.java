/*
 * Edits a private clone of a text color definition in a dialog. The user picks which of three
 * color types is active (static, battery percentage or time of the day) by tapping its radio
 * button, label or table row, and taps color swatches to choose colors. Each swatch opens a
 * ColorSelectorDialog whose callback writes the chosen color into the clone and calls updateUI,
 * the single method that copies the clone's state into the views. OK hands the clone to the
 * listener and closes the dialog, while Cancel closes it without notifying anyone, so the caller's
 * own definition is never changed here.
 */
package de.sellerix.minimaltext.textsettings.colors;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import de.sellerix.common.ui.color.ColorSelectorDialog;
import de.sellerix.minimaltext.R;

public class TextSettingColorEditDialog extends Dialog{

    /**
     * Callback that receives the edited definition when OK is pressed; it is not called on Cancel.
     */
    public interface TextSettingColorDefinitionChangedListener {
        void onTextSettingColorDefinitionChanged(TextSettingColorDefinition colorDefinition);
    }

    /**
     * Working copy made in the constructor; every handler mutates this object, and it is the same
     * instance later passed to the listener.
     */
    private TextSettingColorDefinition colorDefinition;

    private TableRow trStaticColor;
    private TextView tvStaticColor;
    private ImageView ivStaticColor;
    private RadioButton rbStaticColor;
    private TableRow trBatteryColor;
    private TextView tvBatteryColor;
    private ImageView ivBatteryColorEmpty;
    private ImageView ivBatteryColorFull;
    private RadioButton rbBatteryColor;
    private TableRow trTimeOfTheDayColor;
    private TextView tvTimeOfTheDayColor;
    private ImageView ivTimeOfDayColorEmpty;
    private ImageView ivTimeOfDayColorFull;
    private RadioButton rbTimeOfDayColor;
    private Button btnOk;
    private Button btnCancel;

    private TextSettingColorDefinitionChangedListener listener;

    public TextSettingColorEditDialog(Context context, TextSettingColorDefinition colorDefinition, TextSettingColorDefinitionChangedListener listener) {
        super(context);
        // Cloning lets Cancel discard edits simply by dropping this copy; a null definition fails
        // here with a NullPointerException.
        this.colorDefinition = colorDefinition.clone();
        this.listener = listener;
    }

    /**
     * Wires the radio button, label and row of one color type so that any of them activates that
     * type. Each handler reads the ColorType from the tag of the view that fired, so onCreate must
     * tag all three views before the user can interact.
     */
    private void configureRadioButton(
            final RadioButton rbColor,
            final TextView tvColor,
            final TableRow trColor){
        rbColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The false case is skipped because updateUI unchecks the other two buttons, which
                // fires this listener for them with isChecked false. Android only notifies when
                // the checked state actually changes, so re-checking the already checked button
                // does not recurse.
                if(isChecked){
                    colorDefinition.setActiveColorType((IColorDefinition.ColorType)buttonView.getTag());
                    updateUI();
                }
            }
        });
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDefinition.setActiveColorType((IColorDefinition.ColorType)v.getTag());
                updateUI();
            }
        });
        trColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDefinition.setActiveColorType((IColorDefinition.ColorType)v.getTag());
                updateUI();
            }
        });
    }

    /**
     * Opens a color picker preset to the given color and titled with the given string resource.
     * The caller's listener decides which field of the definition receives the result.
     */
    private void selectColor(int idResActualSelecteColor, int color, ColorSelectorDialog.OnColorChangedListener colorChangedListener){
        ColorSelectorDialog csd = new ColorSelectorDialog(
                getContext(),
                colorChangedListener,
                color);
        csd.setTitle(idResActualSelecteColor);
        csd.show();
    }

    /**
     * Derives every view from colorDefinition. Each button is checked by comparing its type with
     * the active type, so exactly one of the three is checked. For example, with TimeOfTheDay
     * active only rbTimeOfDayColor ends up checked. Each gradient pair shows its from color on the
     * Empty view and its to color on the Full view.
     */
    private void updateUI(){
        rbStaticColor.setChecked(colorDefinition.getActiveColorType() == IColorDefinition.ColorType.Static);
        rbBatteryColor.setChecked(colorDefinition.getActiveColorType() == IColorDefinition.ColorType.BatteryPercentage);
        rbTimeOfDayColor.setChecked(colorDefinition.getActiveColorType() == IColorDefinition.ColorType.TimeOfTheDay);
        ivStaticColor.setBackgroundColor(colorDefinition.getStaticColor().getColor());
        ivBatteryColorEmpty.setBackgroundColor(colorDefinition.getBatteryPercentageColor().getFromColor());
        ivBatteryColorFull.setBackgroundColor(colorDefinition.getBatteryPercentageColor().getToColor());
        ivTimeOfDayColorEmpty.setBackgroundColor(colorDefinition.getTimeOfTheDayColor().getFromColor());
        ivTimeOfDayColorFull.setBackgroundColor(colorDefinition.getTimeOfTheDayColor().getToColor());
    }

    /**
     * Inflates the layout and binds each view before calling updateUI. updateUI touches every
     * radio button and image view, so it must run only after all of them have been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textsettingcolor_edit_dialog);

        btnOk = (Button)findViewById(R.id.textsettingcolor_edit_dialog_btnOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, OK just closes the dialog and the edits are dropped.
                if(listener != null) {
                    listener.onTextSettingColorDefinitionChanged(colorDefinition);
                }
                dismiss();
            }
        });
        btnCancel = (Button)findViewById(R.id.textsettingcolor_edit_dialog_btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without notifying the listener throws away the clone and all edits made
                // in it.
                dismiss();
            }
        });

        tvStaticColor = (TextView)findViewById(R.id.textsettingcolor_edit_dialog_tvStaticColor);
        tvBatteryColor = (TextView)findViewById(R.id.textsettingcolor_edit_dialog_tvBatteryColor);
        tvTimeOfTheDayColor = (TextView)findViewById(R.id.textsettingcolor_edit_dialog_tvTimeOfDayColor);

        trStaticColor = (TableRow)findViewById(R.id.textsettingcolor_edit_dialog_trStaticColor);
        trBatteryColor = (TableRow)findViewById(R.id.textsettingcolor_edit_dialog_trBatteryColor);
        trTimeOfTheDayColor = (TableRow)findViewById(R.id.textsettingcolor_edit_dialog_trTimeOfDayColor);

        rbStaticColor = (RadioButton)findViewById(R.id.textsettingcolor_edit_dialog_rbStaticColor);
        // The tag carries the ColorType that configureRadioButton's handlers read at click time;
        // all three views of a row share the same value.
        rbStaticColor.setTag(IColorDefinition.ColorType.Static);
        tvStaticColor.setTag(IColorDefinition.ColorType.Static);
        trStaticColor.setTag(IColorDefinition.ColorType.Static);
        rbBatteryColor = (RadioButton)findViewById(R.id.textsettingcolor_edit_dialog_rbBatteryColor);
        rbBatteryColor.setTag(IColorDefinition.ColorType.BatteryPercentage);
        tvBatteryColor.setTag(IColorDefinition.ColorType.BatteryPercentage);
        trBatteryColor.setTag(IColorDefinition.ColorType.BatteryPercentage);
        rbTimeOfDayColor = (RadioButton)findViewById(R.id.textsettingcolor_edit_dialog_rbTimeOfDayColor);
        rbTimeOfDayColor.setTag(IColorDefinition.ColorType.TimeOfTheDay);
        tvTimeOfTheDayColor.setTag(IColorDefinition.ColorType.TimeOfTheDay);
        trTimeOfTheDayColor.setTag(IColorDefinition.ColorType.TimeOfTheDay);

        configureRadioButton(rbStaticColor, tvStaticColor, trStaticColor);
        configureRadioButton(rbBatteryColor, tvBatteryColor, trBatteryColor);
        configureRadioButton(rbTimeOfDayColor, tvTimeOfTheDayColor, trTimeOfTheDayColor);

        ivStaticColor = (ImageView)findViewById(R.id.textsettingcolor_edit_dialog_ivStaticColor);
        ivStaticColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the current static color, and its callback writes the new
                // color back into the clone and refreshes the swatch.
                selectColor(
                        R.string.prefTextSettingsColorEditDialog_SelectStaticColor,
                        colorDefinition.getStaticColor().getColor(),
                        new ColorSelectorDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                colorDefinition.getStaticColor().setColor(color);
                                updateUI();
                            }
                        }
                );
            }
        });
        // The battery gradient's from color is edited through the Empty swatch and its to color
        // through the Full swatch.
        ivBatteryColorEmpty = (ImageView)findViewById(R.id.textsettingcolor_edit_dialog_ivBatteryColorEmpty);
        ivBatteryColorEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor(
                        R.string.prefTextSettingsColorEditDialog_SelectBatteryColorEmpty,
                        colorDefinition.getBatteryPercentageColor().getFromColor(),
                        new ColorSelectorDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                colorDefinition.getBatteryPercentageColor().setFromColor(color);
                                updateUI();
                            }
                        });
            }
        });
        ivBatteryColorFull = (ImageView)findViewById(R.id.textsettingcolor_edit_dialog_ivBatteryColorFull);
        ivBatteryColorFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor(
                        R.string.prefTextSettingsColorEditDialog_SelectBatteryColorFull,
                        colorDefinition.getBatteryPercentageColor().getToColor(),
                        new ColorSelectorDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                colorDefinition.getBatteryPercentageColor().setToColor(color);
                                updateUI();
                            }
                        });
            }
        });
        // For time of the day, the from color uses the Start title and the Empty swatch, and the
        // to color uses the End title and the Full swatch.
        ivTimeOfDayColorEmpty = (ImageView)findViewById(R.id.textsettingcolor_edit_dialog_ivTimeOfDayColorEmpty);
        ivTimeOfDayColorEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor(R.string.prefTextSettingsColorEditDialog_SelectTimeOfDayColorStart,
                            colorDefinition.getTimeOfTheDayColor().getFromColor(),
                            new ColorSelectorDialog.OnColorChangedListener() {
                                @Override
                                public void colorChanged(int color) {
                                    colorDefinition.getTimeOfTheDayColor().setFromColor(color);
                                    updateUI();
                                }
                            });

            }
        });
        ivTimeOfDayColorFull = (ImageView)findViewById(R.id.textsettingcolor_edit_dialog_ivTimeOfDayColorFull);
        ivTimeOfDayColorFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor(
                        R.string.prefTextSettingsColorEditDialog_SelectTimeOfDayColorEnd,
                        colorDefinition.getTimeOfTheDayColor().getToColor(),
                        new ColorSelectorDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                colorDefinition.getTimeOfTheDayColor().setToColor(color);
                                updateUI();
                            }
                        });
            }
        });
        // Initial sync. Checking the active radio button here fires its listener once, which sets
        // the same type again and reruns updateUI; this second pass changes nothing further.
        updateUI();
    }
}
