// Stand-in for Minecraft's GridLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GridLayout extends AbstractLayout {
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings defaultCellSettings = LayoutSettings.defaults();
    private int rowSpacing;
    private int columnSpacing;

    public GridLayout() { this(0, 0); }

    public GridLayout(int x, int y) { super(x, y, 0, 0); }

    public GridLayout rowSpacing(int spacing) {
        this.rowSpacing = spacing;
        return this;
    }

    public GridLayout columnSpacing(int spacing) {
        this.columnSpacing = spacing;
        return this;
    }

    public GridLayout spacing(int spacing) { return this.rowSpacing(spacing).columnSpacing(spacing); }

    public <T extends LayoutElement> T addChild(T child, int row, int column) { return this.addChild(child, row, column, this.newCellSettings()); }

    /**
     * Row, column and settings are ignored in this stub: the child is only appended to a list.
     * Minecraft's GridLayout records the cell and settings and places children by them when it
     * arranges its elements.
     */
    public <T extends LayoutElement> T addChild(T child, int row, int column, LayoutSettings settings) {
        this.children.add(child);
        return child;
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, Consumer<LayoutSettings> settings) {
        LayoutSettings s = this.newCellSettings();
        settings.accept(s);
        return this.addChild(child, row, column, s);
    }

    public RowHelper createRowHelper(int columns) { return new RowHelper(columns); }
    public LayoutSettings newCellSettings() { return this.defaultCellSettings.copy(); }
    public LayoutSettings defaultCellSetting() { return this.defaultCellSettings; }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) { this.children.forEach(consumer); }

    public final class RowHelper {
        private final int columns;
        private int index;

        public RowHelper(int columns) { this.columns = columns; }

        public <T extends LayoutElement> T addChild(T child) { return this.addChild(child, 1); }
        public <T extends LayoutElement> T addChild(T child, int occupiedColumns) { return this.addChild(child, occupiedColumns, this.defaultCellSetting()); }
        public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) { return this.addChild(child, 1, settings); }

        /**
         * Here occupiedColumns only advances the index. For example, with 2 columns, adding spans
         * of 1 and then 2 gives indices 0 and 1, so the second child gets row 0, column 1, and the
         * index moves to 3.
         */
        public <T extends LayoutElement> T addChild(T child, int occupiedColumns, LayoutSettings settings) {
            int row = this.index / this.columns;
            int column = this.index % this.columns;
            this.index += occupiedColumns;
            return GridLayout.this.addChild(child, row, column, settings);
        }

        public GridLayout getGrid() { return GridLayout.this; }
        public LayoutSettings newCellSettings() { return GridLayout.this.newCellSettings(); }
        public LayoutSettings defaultCellSetting() { return GridLayout.this.defaultCellSetting(); }
    }
}
