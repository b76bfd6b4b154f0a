/*
 * Stacks rows and fixed-height spacers top to bottom inside its bounds, splitting each row's width
 * among widgets by integer weights on an 8- or 12-unit grid. arrangeElements makes two passes. The
 * first lays out non-flexible rows at automatic height to measure them, and adds up spacer
 * heights. The second divides the leftover height equally among flexible rows and positions every
 * child downward. Rows pick each column's flexWeight or weight depending on the grid, and hide
 * columns whose chosen weight is not positive.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.AbstractLayout;
import net.minecraft.client.gui.layouts.LayoutElement;

/**
 * Макет, располагающий строки вертикально, с центровкой по ширине.
 */
public class StackedRowLayout extends AbstractLayout {
    private static final int DEFAULT_GAP = 8;
    private static final int DEFAULT_ROW_HEIGHT = 12;
    private static final int MAX_CHILDREN = 1024;
    private static final int DEFAULT_COLUMNS = 4;

    /**
     * Rows and spacers in insertion order, which is also their vertical order.
     */
    private final List<AbstractLayout> children = new ArrayList<>();
    /**
     * Inset applied on all four sides in arrangeElements.
     */
    private int padding;
    /**
     * Horizontal gap between grid units, dropped to zero when forceShrink applies.
     */
    private int crossSize = 4;
    public int maxWidth = 480;
    /**
     * Only removes the gap when the padded width already fits within maxWidth.
     */
    public boolean shrinkToFit = false;

    public StackedRowLayout(int x, int y) {
        super(x, y, 0, 0);
    }

    public StackedRowLayout setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public StackedRowLayout setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public StackedRowLayout setShrinkToFit(boolean shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
        return this;
    }

    public StackedRowLayout setCrossSize(int crossSize) {
        this.crossSize = crossSize;
        return this;
    }

    public Row addRow() {
        Row row = new Row(this);
        children.add(row);
        return row;
    }

    public void arrangeElements() {
        // узкий макет делится на 8 долей и использует альтернативные веса колонок, широкий — на 12
        boolean centered = this.width < 1024;
        int totalWeight = centered ? 8 : 12;

        int contentWidth = this.width - padding * 2; // с учетом padding
        int columnWidth = contentWidth;
        int contentX = this.getX() + padding;

        // Example: width 800, padding 10 gives content 780. With maxWidth 480, columnWidth becomes
        // 480 and contentX becomes x + 160, centering on the full width and ignoring padding.
        if (columnWidth > this.maxWidth) {
            columnWidth = this.maxWidth;
            contentX = this.getX() + (this.width - columnWidth) / 2;
        }

        boolean forceShrink = this.shrinkToFit;
        if (this.shrinkToFit && contentWidth > this.maxWidth) {
            forceShrink = false;
        }
        int gap = forceShrink ? 0 : this.crossSize;

        // The first pass does not advance currentY, so its positions are provisional and only the
        // heights are used.
        int currentY = this.getY() + padding;

        // --- Первый проход: измеряем высоту нерастягиваемых строк ---
        int totalRowsHeight = 0;
        int flexibleRowCount = 0;
        for (AbstractLayout child : children) {
            if (child instanceof Row row) {
                if (row.flexible) {
                    flexibleRowCount++;
                } else {
                    row.layoutColumnsAuto(contentX, currentY, columnWidth, totalWeight, gap, centered);
                    totalRowsHeight += row.getHeight();
                }
            } else if (child instanceof Spacing spacing) {
                totalRowsHeight += spacing.getHeight();
            }
        }

        // Example: height 200, padding 10 and fixed content 60 leave 120, so two flexible rows get
        // 60 each. An odd remainder from the division is left unused. If fixed content overflows,
        // the share is 0, which layoutColumns treats as automatic height.
        int availableHeight = Math.max(0, this.height - padding * 2 - totalRowsHeight);
        int flexibleHeight = flexibleRowCount > 0 ? availableHeight / flexibleRowCount : 0;

        // --- Второй проход: актуальное позиционирование ---
        for (AbstractLayout child : children) {
            if (child instanceof Row row) {
                int heightOverride = row.flexible ? flexibleHeight : -1;
                row.layoutColumns(contentX, currentY, columnWidth, totalWeight, gap, centered, heightOverride);
                // Rows and spacers are placed directly below each other with no vertical gap.
                currentY += row.getHeight();
            } else if (child instanceof Spacing spacing) {
                currentY += spacing.getHeight();
            }
        }
    }

    public void addSpacing(int height) {
        children.add(new Spacing(height));
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) {
        for (AbstractLayout child : children) {
            child.visitChildren(consumer);
        }
    }

    /**
     * Its bounds are set only by layoutColumns. Its own arrangeElements does nothing, so the
     * parent layout must drive it.
     */
    public static class Row extends AbstractLayout {
        private final List<Column> columns = new ArrayList<>();
        private final StackedRowLayout parent;
        public boolean flexible = false;

        public Row setFlexible(boolean flexible) {
            this.flexible = flexible;
            return this;
        }

        public Row(StackedRowLayout parent) {
            super(0, 0, 0, 0);
            this.parent = parent;
        }

        public void arrangeElements() {
        }

        @Override
        public void visitChildren(Consumer<LayoutElement> consumer) {
            for (Column col : columns) {
                if (col.widget != null) {
                    consumer.accept(col.widget);
                }
            }
        }

        /**
         * flexWeight is 0, so in the narrow layout a gap takes no width.
         */
        public void addGap(int weight) {
            columns.add(new Column(null, weight, 0));
        }

        public <T extends AbstractWidget> T addWidget(T widget, int weight, int flexWeight) {
            columns.add(new Column(widget, weight, flexWeight));
            return widget;
        }

        /**
         * Раскладывает колонки в строке.
         * @param heightOverride -1 для авто, иначе принудительная высота
         */
        public void layoutColumns(int startX, int startY, int totalWidth, int totalWeight, int gap, boolean centered, int heightOverride) {
            this.setX(startX);
            this.setY(startY);
            this.width = totalWidth;

            // Example: totalWeight 12, gap 4 and totalWidth 480 give totalGap 44, remaining 436
            // and a ratio of about 36.33. A weight-2 column at weightSum 3 gets colX 109 + 12 =
            // 121 and colW 76.
            int totalGap = (totalWeight - 1) * gap;
            int remainingWidth = Math.max(0, totalWidth - totalGap);

            int weightSum = 0;
            int maxHeight = 0;

            for (Column col : columns) {
                int effectiveWeight = centered ? col.flexWeight : col.weight;

                if (effectiveWeight <= 0) {
                    if (col.widget != null) {
                        col.widget.visible = false;
                    }
                    continue;
                }

                if (col.widget != null) {
                    col.widget.visible = true;
                }

                double colWidthRatio = remainingWidth / (double) totalWeight;
                int colX = (int) (weightSum * colWidthRatio) + weightSum * gap;
                int colW = (int) (effectiveWeight * colWidthRatio + (effectiveWeight - 1) * gap);

                // The column that completes the grid takes all remaining width. At weightSum 10
                // with weight 2, colX is 403, so colW becomes 77 instead of 76, absorbing the
                // rounding loss.
                if (weightSum + effectiveWeight == totalWeight) {
                    colW = totalWidth - colX;
                }

                if (col.widget != null) {
                    col.widget.setX(this.getX() + colX);
                    col.widget.setY(this.getY());
                    col.widget.setWidth(colW);

                    // A positive override stretches every widget except ScrollingTextWidgets that
                    // do not report full height.
                    if (heightOverride > 0) {
                        if (col.widget instanceof ScrollingTextWidget st) {
                            if (st.isFullHeight()) {
                                col.widget.setHeight(heightOverride);
                            }
                        } else {
                            col.widget.setHeight(heightOverride);
                        }
                    }

                    maxHeight = Math.max(maxHeight, col.widget.getHeight());
                }

                weightSum += effectiveWeight;
            }
            // Without an override, the row is as tall as its tallest visible widget.
            this.height = heightOverride > 0 ? heightOverride : maxHeight;
        }

        /**
         * Раскладывает колонки в строке с автоматической высотой.
         */
        public void layoutColumnsAuto(int startX, int startY, int totalWidth, int totalWeight, int gap, boolean centered) {
            layoutColumns(startX, startY, totalWidth, totalWeight, gap, centered, -1);
        }
    }

    /**
     * weight applies in the 12-unit layout and flexWeight in the 8-unit one. A null widget marks a
     * gap.
     */
    private static class Column {
        final AbstractWidget widget;
        final int weight;
        final int flexWeight;

        public Column(AbstractWidget widget, int weight, int flexWeight) {
            this.widget = widget;
            this.weight = weight;
            this.flexWeight = flexWeight;
        }
    }

    /**
     * The height passed to the constructor is what the parent reads through getHeight. It has no
     * children to visit.
     */
    private static class Spacing extends AbstractLayout {
        private final int size;

        public Spacing(int size) {
            super(0, 0, 0, size);
            this.size = size;
        }

        public void arrangeElements() {
        }

        @Override
        public void visitChildren(Consumer<LayoutElement> consumer) {
        }
    }
}
