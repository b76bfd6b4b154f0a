/*
 * The accessor methods map these screens' names onto SelectionList's own. extractWidgetRenderState
 * draws in three passes: the visible entries inside a scissor, then an outline around the selected
 * entry, then the scrollbar, so the outline and bar sit on top of the entries.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * The mod's selection list as the newer screens use it: the same entries, scrolling and selection
 * as {@link SelectionList}, named the way these screens call them, and drawn through the
 * render-state extractor.
 */
public abstract class SelectableEntryList<E extends SelectableEntryList.Entry<E>> extends SelectionList<E> {

    public SelectableEntryList(Minecraft minecraft, int width, int height, int y, int itemHeight, int itemSpacing) {
        super(minecraft, width, height, y, itemHeight, itemSpacing);
    }

    @Nullable
    public E getSelected() {
        return this.getSelectedEntry();
    }

    public void setSelected(@Nullable E entry) {
        this.setSelectedEntry(entry);
    }

    public int getRowTop(int index) {
        return this.getEntryY(index);
    }

    public int getRowBottom(int index) {
        return this.getEntryBottom(index);
    }

    public boolean isScrollable() {
        return this.isScrollbarVisible();
    }

    /**
     * Calls super directly: going through this.getRowPadding would come back here and recurse.
     * Subclasses that override this also change getRowPadding.
     */
    public int getRowWidth() {
        return super.getRowPadding();
    }

    /** Rows are laid out as wide as {@link #getRowWidth()} says. */
    @Override
    public int getRowPadding() {
        return this.getRowWidth();
    }

    /** Releases what the list holds; lists with closeable entries close them here. */
    public void close2() {
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // No row counts as hovered while the mouse is outside the list's bounds.
        E hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        E selected = this.getSelected();
        graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
        for (E entry : this.children()) {
            // An entry is drawn if any part lies within the list; one that just touches the top or
            // bottom edge still counts.
            if (entry.getY() + entry.getHeight() >= this.getY() && entry.getY() <= this.getBottom()) {
                boolean isHovered = Objects.equals(hovered, entry);
                // The selected entry keeps the default sprite even when hovered; the outline marks
                // it instead.
                Identifier sprite = isHovered && !Objects.equals(selected, entry) ? hoveredSprite : defaultSprite;
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, entry.getX(), entry.getY(), entry.getWidth(), entry.getHeight());
                entry.extractContent(graphics, mouseX, mouseY, isHovered, partialTick);
            }
        }
        graphics.disableScissor();

        // Strict comparisons here, unlike the >= test above, so an entry only touching an edge is
        // drawn but not outlined.
        if (selected != null && selected.getY() + selected.getHeight() > this.getY() && selected.getY() < this.getBottom()) {
            // The scissor is one pixel larger on each side because the outline is drawn one pixel
            // outside the entry.
            graphics.enableScissor(this.getX() - 1, this.getY() - 1, this.getRight() + 1, this.getBottom() + 1);
            // -1 is opaque white; -8355712 is 0xFF808080, the same gray as the scrollbar thumb.
            graphics.outline(selected.getX() - 1, selected.getY() - 1, selected.getWidth() + 2, selected.getHeight() + 2, this.isFocused() ? -1 : -8355712);
            graphics.disableScissor();
        }

        if (this.isScrollbarVisible()) {
            int left = this.getScrollbarLeft();
            int top = this.getScrollbarTop();
            // A 2-pixel track down the middle of the 6-pixel thumb column, over the list's full
            // height; the thumb is filled afterwards and covers it.
            graphics.fill(left + 2, this.getY(), left + 4, this.getBottom(), 0xFF000000);
            graphics.fill(left, top, left + 6, top + this.getScrollbarHeight(), 0xFF808080);
        }
    }

    public abstract static class Entry<E extends Entry<E>> extends SelectionList.Entry<E> {

        /** These entries draw through {@link #extractContent}. */
        @Override
        public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }

        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }

        public int getRight() {
            return this.getX() + this.getWidth();
        }

        public int getBottom() {
            return this.getY() + this.getHeight();
        }
    }
}
