/*
 * Lays out child widgets inside a text panel. In HORIZONTAL mode the constructor reserves a strip
 * on the right that is wide enough for the children; in VERTICAL mode updateHeight grows the panel
 * by each child's height. renderContents places the children on every frame before drawing them,
 * and mouse and key input goes to the children in list order until one takes it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import org.jspecify.annotations.Nullable;

// A text panel (label and optional caption) holding widgets: beside the text in a row, or under it in a column
public class FlowLayoutWidget extends InfoTextWidget {
    private static final int SPACING = 4, PADDING = 6;
    protected final FlowMode mode;
    protected final List<AbstractWidget> children;

    public FlowLayoutWidget(int width, FlowMode mode, AbstractWidget... children) {
        this(width, null, null, mode, children);
    }

    public FlowLayoutWidget(int width, @Nullable Component label, @Nullable Component tooltip, FlowMode mode, List<? extends AbstractWidget> children) {
        this(width, label, tooltip, mode, children.toArray(new AbstractWidget[0]));
    }

    public FlowLayoutWidget(int width, @Nullable Component label, @Nullable Component tooltip, FlowMode mode, AbstractWidget... children) {
        super(width, 30, null);
        this.showFocusOutline = false;
        this.mode = mode;
        // The child list is fixed here and never changes afterwards.
        this.children = List.of(children);
        if (label != null) this.addComponent(label);
        if (tooltip != null) {
            this.addSpacer(1);
            this.addCaptionComponent(tooltip);
        }
        // The reserved strip is each child's width plus 4, plus 6 more: two 20-wide children give
        // 24 + 24 + 6 = 54 pixels of right padding.
        if (mode == FlowMode.HORIZONTAL) {
            int row = 0;
            for (AbstractWidget child : this.children) row += child.getWidth() + SPACING;
            this.setRightPadding(row + PADDING);
        }
        this.updateHeight(Minecraft.getInstance().font);
    }

    @Override
    public void updateHeight(net.minecraft.client.gui.Font font) {
        super.updateHeight(font);
        // children is null until the constructor assigns it, so the check covers a height update
        // that runs before then.
        if (this.mode == FlowMode.VERTICAL && this.children != null) {
            for (AbstractWidget child : this.children) this.height += child.getHeight() + SPACING;
        }
    }

    @Override
    public void renderContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.renderContents(graphics, mouseX, mouseY, partialTick);
        // The row starts 4 pixels into the reserved strip, and each child is centred vertically in
        // the panel.
        int x = this.getRight() - this.rightPadding + SPACING;
        int y = this.getBottom() - PADDING;
        if (this.mode == FlowMode.VERTICAL) {
            // In a column, the start is raised by every child's height plus 4 so the stack ends 6
            // above the bottom: with a bottom of 100 and two 20-high children, y is 46, the
            // children sit at 50 and 74, and the stack ends at 94.
            for (AbstractWidget child : this.children) y -= child.getHeight() + SPACING;
        }
        for (AbstractWidget child : this.children) {
            if (this.mode == FlowMode.HORIZONTAL) {
                child.setPosition(x, this.getY() + (this.getHeight() - child.getHeight()) / 2);
                x += child.getWidth() + SPACING;
            } else {
                child.setPosition(this.getX() + PADDING, y += SPACING);
                y += child.getHeight();
            }
        }
        // Children are drawn after the panel's text, so they appear on top of it.
        for (AbstractWidget child : this.children) child.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // The first child that handles the click stops the search; hit tests use the positions set
        // at the last render.
        for (AbstractWidget child : this.children) if (child.mouseClicked(event, isDoubleClick)) return true;
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        for (AbstractWidget child : this.children) if (child.mouseReleased(event)) return true;
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        for (AbstractWidget child : this.children) if (child.mouseDragged(event, dragX, dragY)) return true;
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Keys go only to a child that has focus.
        for (AbstractWidget child : this.children) if (child.isFocused() && child.keyPressed(event)) return true;
        return false;
    }

    public enum FlowMode {
        HORIZONTAL,
        VERTICAL
    }
}
