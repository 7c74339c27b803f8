package de.sellerix.common.ui;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen orientation and the size of home screen widgets, measured in launcher cells.
 */
public class WidgetHelper {
	/**
	 * Size of one launcher cell in dp, including the space around the widget.
	 */
	private static final int CELL_WIDTH_DP = 80;
	private static final int CELL_HEIGHT_DP = 100;
	/**
	 * A widget of n cells has at least (74 * n - 2) dp when the cell padding is left out.
	 */
	private static final int CELL_SIZE_WITHOUT_PADDING_DP = 74;
	private static final int WIDGET_PADDING_DP = 2;

	/**
	 * Returns null when the orientation is neither portrait nor landscape.
	 */
	public static Boolean isCurrentlyPortrait(Context context) {
		int orientation = context.getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			return Boolean.TRUE;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			return Boolean.FALSE;
		return null;
	}

	/**
	 * Height in px of a widget that spans the given number of rows.
	 */
	public static int getWidgetCellHeight(Context context, int rows, boolean includePadding) {
		if(includePadding)
			return UnitCalculations.dipToPx(context, rows * CELL_HEIGHT_DP);
		return UnitCalculations.dipToPx(context, rows * CELL_SIZE_WITHOUT_PADDING_DP - WIDGET_PADDING_DP);
	}

	/**
	 * Width in px of a widget that spans the given number of columns.
	 */
	public static int getWidgetCellWidth(Context context, int cols, boolean includePadding) {
		if(includePadding)
			return UnitCalculations.dipToPx(context, cols * CELL_WIDTH_DP);
		return UnitCalculations.dipToPx(context, cols * CELL_SIZE_WITHOUT_PADDING_DP - WIDGET_PADDING_DP);
	}
}
