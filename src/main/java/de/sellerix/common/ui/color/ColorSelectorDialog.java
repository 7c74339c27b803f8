/*
 * Builds the colour picker's views in code in onCreate and keeps the working colour in one field.
 * The constructor's colour is split into four channel values that set the bars' start positions.
 * From then on, every bar change rebuilds the field from all four bars and repaints the preview.
 * Only the OK button passes the field on, so closing the dialog any other way never calls the
 * listener.
 */
package de.sellerix.common.ui.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;

/**
 * Picks a colour with one slider per channel (alpha, red, green, blue) above a preview of the
 * result. OK hands the colour to the listener, Cancel drops it.
 */
public class ColorSelectorDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final String[] CHANNEL_LABELS = new String[] { "A", "R", "G", "B" };

	/**
	 * OK calls this without a null check, so it must be set when OK can be pressed.
	 */
	private OnColorChangedListener listener;
	private int color;
	private View preview;
	/**
	 * The indices follow CHANNEL_LABELS (A, R, G, B), which is also Color.argb's argument order,
	 * so bar i feeds argument i.
	 */
	private SeekBar[] channelBars = new SeekBar[4];

	public ColorSelectorDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.color = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		int padding = UnitCalculations.dipToPx(context, 10);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);

		preview = new View(context);
		root.addView(preview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UnitCalculations.dipToPx(context, 48)));

		// For example, 0x80FF0000 gives 128, 255, 0, 0.
		int[] channelValues = new int[] { Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color) };
		SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// All four bars are read, not just the moved one, and fromUser is ignored. For
				// example, moving red to 10 with the bars at 128, 255, 0, 0 gives argb(128, 10, 0,
				// 0).
				color = Color.argb(channelBars[0].getProgress(), channelBars[1].getProgress(),
						channelBars[2].getProgress(), channelBars[3].getProgress());
				updatePreview();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};

		for(int i = 0; i < CHANNEL_LABELS.length; i++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, padding, 0, 0);

			TextView label = new TextView(context);
			label.setText(CHANNEL_LABELS[i]);
			row.addView(label, new LinearLayout.LayoutParams(
					UnitCalculations.dipToPx(context, 24), LinearLayout.LayoutParams.WRAP_CONTENT));

			channelBars[i] = new SeekBar(context);
			// 255 is one channel's full range, so a bar's progress goes straight into Color.argb.
			channelBars[i].setMax(255);
			channelBars[i].setProgress(channelValues[i]);
			// Width 0 with weight 1 lets the bar fill what the 24 dp label leaves.
			row.addView(channelBars[i], new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

			root.addView(row, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// The listener is set after all bars hold their start values, so building them does not
		// change the colour.
		for(SeekBar bar : channelBars) {
			bar.setOnSeekBarChangeListener(barListener);
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setPadding(0, padding, 0, 0);

		Button btnCancel = new Button(context);
		btnCancel.setText(android.R.string.cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Both buttons have width 0 and weight 1, so they split the row evenly.
		buttons.addView(btnCancel, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		Button btnOk = new Button(context);
		btnOk.setText(android.R.string.ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.colorChanged(color);
				dismiss();
			}
		});
		buttons.addView(btnOk, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		root.addView(buttons, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		// The bars got their start values before the listener was attached, so without this call
		// the preview would not show the initial colour.
		updatePreview();
	}

	private void updatePreview() {
		preview.setBackgroundColor(color);
	}
}
