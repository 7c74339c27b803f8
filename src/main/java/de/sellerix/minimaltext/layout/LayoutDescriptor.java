package de.sellerix.minimaltext.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of cells stored row-major: cell (row, col) sits at row * numberOfCols + col. A new
 * descriptor is 1x1 with one cell.
 */
public class LayoutDescriptor {
    private int numberOfRows = 1;
    private int numberOfCols = 1;
    private List<LayoutCell> cells;

    public LayoutDescriptor() {
        super();
        this.cells = new ArrayList<LayoutCell>();
        this.cells.add(new LayoutCell());
    }

    /**
     * Keeps cells.size() equal to rows * cols by trimming from the end or appending new cells. It
     * does not move existing cells, so on its own it only fits row changes; e.g. going from 2x2 to
     * 3x2 appends two cells that form the new last row.
     */
    private void adjustCells() {
        int maxNumberOfCells = this.numberOfCols * this.numberOfRows;
        if(this.cells.size() == maxNumberOfCells) {
            return;
        }
        while(maxNumberOfCells < this.cells.size()) {
            this.cells.remove(this.cells.size() - 1);
        }
        while(maxNumberOfCells > this.cells.size()) {
            this.cells.add(new LayoutCell());
        }
    }

    private void setNumberOfCols(int numberOfCols) {
        this.numberOfCols = numberOfCols;
        adjustCells();
    }

    private void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
        adjustCells();
    }

    public void addNewCol() {
        //insert a new cell at the start of each row
        //rows already processed hold numberOfCols + 1 cells
        for(int row = 0; row < numberOfRows; row++) {
            // Earlier rows already hold numberOfCols + 1 cells, so with 2 columns the rows start
            // at 0, 3, 6.
            int index = (numberOfCols + 1) * row;
            cells.add(index, new LayoutCell());
        }

        // The cell count already matches the new size here, so adjustCells adds nothing.
        setNumberOfCols(this.numberOfCols + 1);
    }

    public void addNewRow() {
        setNumberOfRows(this.numberOfRows + 1);
    }

    public LayoutCell[] getCells() {
        LayoutCell[] result = new LayoutCell[cells.size()];
        for(int cellIdx = 0; cellIdx < cells.size(); cellIdx++) {
            result[cellIdx] = cells.get(cellIdx);
        }
        return result;
    }

    public LayoutCell[] getCol(int idx) {
        //get the cell at
        //row + idx
        //with idx being the column and row being each row in increments of numberOfCols
        LayoutCell[] result = new LayoutCell[numberOfRows];
        for(int row = 0; row < numberOfRows; row++) {
            // E.g. with 3 columns and idx 1 this reads indices 1, 4, 7.
            result[row] = cells.get(row * numberOfCols + idx);
        }
        return result;
    }

    public int getNumberOfCols() {
        return numberOfCols;
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public LayoutCell[] getRow(int idx) {
        //get all cells from the row idx
        LayoutCell[] result = new LayoutCell[numberOfCols];
        for(int col = 0; col < numberOfCols; col++) {
            result[col] = cells.get(idx * numberOfCols + col);
        }
        return result;
    }

    public void removeCol(int idx) {
        //the cells to remove are: (row * numberOfCols + idx)
        List<Integer> cellsToRemove = new ArrayList<Integer>();
        for(int row = 0; row < numberOfRows; row++) {
            cellsToRemove.add(row * numberOfCols + idx);
        }
        //all cells in that col are now known. Now remove the cells, BACKWARDS!
        for(int index = cellsToRemove.size() - 1; index >= 0; index--) {
            int cellToRemove = cellsToRemove.get(index);
            // An int, not an Integer, so remove(int) drops by position rather than searching for
            // an equal object.
            cells.remove(cellToRemove);
        }
        setNumberOfCols(this.numberOfCols - 1);
    }

    public void removeRow(int idx) {
        //the cells to remove are: (idx * numberOfCols + col)
        List<Integer> cellsToRemove = new ArrayList<Integer>();
        for(int col = 0; col < numberOfCols; col++) {
            cellsToRemove.add(numberOfCols * idx + col);
        }
        //all cells in that row are now known. Now remove them, BACKWARDS!
        for(int index = cellsToRemove.size() - 1; index >= 0; index--) {
            int cellToRemove = cellsToRemove.get(index);
            cells.remove(cellToRemove);
        }
        setNumberOfRows(this.numberOfRows - 1);
    }

    public void switchCols(int col1Idx, int col2Idx) {
        //a col is composed of all cells with column=col
        //these cells are all that are at
        //row * numberOfCols + col

        for(int row = 0; row < numberOfRows; row++) {
            int cell1Idx = row * numberOfCols + col1Idx;
            int cell2Idx = row * numberOfCols + col2Idx;

            LayoutCell tempCell = cells.get(cell1Idx);
            cells.set(cell1Idx, cells.get(cell2Idx));
            cells.set(cell2Idx, tempCell);
        }
    }

    public void switchRows(int row1Idx, int row2Idx) {
        //a row is composed of all cells with row=row
        //the first of those rows is at numberOfCols * row

        for(int col = 0; col < numberOfCols; col++) {
            int cell1Idx = numberOfCols * row1Idx + col;
            int cell2Idx = numberOfCols * row2Idx + col;

            LayoutCell tempCell = cells.get(cell1Idx);
            cells.set(cell1Idx, cells.get(cell2Idx));
            cells.set(cell2Idx, tempCell);
        }
    }
}
