/*
 * Holds one row of cells and builds header and body rows from plain strings, creating one new cell
 * per string in argument order. The array passed to the constructor is stored and returned as is,
 * so later changes to that array show through the row.
 */
package app.ui.cell;

public final class CellRow {
    public final Cell[] cells;

    public CellRow(Cell[] cells) {
        this.cells = cells;
    }

    public final Cell[] getCells() {
        return cells;
    }

    public static final CellRowFactory Companion = new CellRowFactory();

    public static final class CellRowFactory {
        public final CellRow headerRow(String... texts) {
            int n = texts.length;
            Cell[] cells = new Cell[n];

            int i = 0;
            for (String s : texts) {
                Cell cell = new Cell();
                // Only the first header cell shrinks to 12. headerRow("Name", "Age") gives sizes
                // 12 and 14, with the second cell keeping the Cell default.
                if (i == 0) {
                    cell.setTextSize(12.f);
                }
                cell.setText(s);

                cells[i++] = cell;
            }

            return new CellRow(cells);
        }

        public final CellRow bodyRow(String... texts) {
            int n = texts.length;
            Cell[] cells = new Cell[n];

            int i = 0;
            for (String el : texts) {
                Cell cell = new Cell();
                // Every body cell gets 14, the same as the Cell default. Called with no arguments,
                // the row holds an empty array.
                cell.setTextSize(14.f);
                cell.setText(el);

                cells[i++] = cell;
            }

            return new CellRow(cells);
        }
    }
}
