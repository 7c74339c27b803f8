/*
 * Shows a light-themed dialog containing a table of bordered cells. onCreate inflates the layout,
 * creates a LayoutDescriptor with two column and two row additions, and then calls buildCells.
 * buildCells turns each descriptor row into a TableRow of views made by createCellView.
 */
package de.sellerix.minimaltext.ui.layouteditorv2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.layout.LayoutCell;
import de.sellerix.minimaltext.layout.LayoutDescriptor;

public class LayoutEditorDialog extends Dialog {

    /**
     * Minimum cell height and width, in pixels, so even empty cells stay visible and tappable.
     */
    private final static int MIN_CELLSIZE = 70;

    private TableLayout tblCells;

    private LayoutDescriptor descriptor;

    public LayoutEditorDialog(Context context) {
        super(context, android.R.style.Theme_Light);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layouteditorv2_cellview);

        tblCells = (TableLayout)findViewById(R.id.layouteditorv2_tblCells);

        descriptor = new LayoutDescriptor();

        descriptor.addNewCol();
        descriptor.addNewCol();
        descriptor.addNewRow();
        descriptor.addNewRow();

        // Must run after tblCells and descriptor are assigned, because buildCells reads both.
        buildCells();
    }

    private void buildCells() {
        // Clears old rows so that calling this again replaces the table instead of appending to
        // it.
        tblCells.removeAllViews();

        for(int i = 0; i < descriptor.getNumberOfRows(); i++) {
            TableRow tr = new TableRow(getContext());

            LayoutCell[] rowCells = descriptor.getRow(i);

            for(int c = 0; c < rowCells.length; c++) {
                // Label is row times row count plus column; with two rows, row 1 column 0 gets
                // 1*2+0 = 2.
                rowCells[c].dummyText = Integer.toString(i * descriptor.getNumberOfRows() + c);
                tr.addView(createCellView(rowCells[c]));
            }

            tblCells.addView(tr);
        }
    }

    private View createCellView(LayoutCell cell) {
        LinearLayout dummyCellView = new LinearLayout(getContext());
        dummyCellView.setGravity(Gravity.CENTER);
        dummyCellView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.gray_border_rect));

        dummyCellView.setMinimumHeight(MIN_CELLSIZE);
        dummyCellView.setMinimumWidth(MIN_CELLSIZE);

        TextView cellContent = new TextView(getContext());
        cellContent.setText(cell.dummyText);
        dummyCellView.addView(cellContent);

        return dummyCellView;
    }
}
