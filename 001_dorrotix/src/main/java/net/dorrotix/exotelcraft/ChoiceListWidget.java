/*
 * Shows a scrollable column of choice buttons, one per message, and draws a one-pixel border
 * around it. Clicks reach the buttons only while the pointer is inside the list. Releases reach
 * every button.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;

public class ChoiceListWidget extends ScrollableWidgetContainer {
    public ChoiceListWidget(int x, int y, int width, int height, List<MessageData> choices, int selected, Consumer<Integer> onClick) {
        super(x, y, width, height);
        for (int i = 0; i < choices.size(); i++) {
            MessageData data = choices.get(i);
            // A button is selected when its message's count equals selected, not when its index
            // does, and its callback reports count as well. Only the first button gets true for i
            // == 0.
            this.addChild(new ChoiceButton(0, 0, width, 20, data, data.count == selected, i == 0, () -> onClick.accept(data.count)));
        }
        // Runs once, after every button has been added.
        arrangeWidgets();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The first child that handles the click stops the loop.
        if (isMouseOver(event.x(), event.y()))
            for (var child : this.children())
                if (child.mouseClicked(event, doubleClick))
                    return true;
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        boolean b = false;
        // There is no early exit here, unlike mouseClicked, so every child sees the release.
        for (GuiEventListener guiEventListener : this.children()) {
            if (guiEventListener.mouseReleased(event))
                b = true;
        }
        return super.mouseReleased(event) || b;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
        boolean bl = hasScrollbar();
        // With a scrollbar, an 8-pixel strip at the right is filled before the children draw, so
        // it lies behind them.
        int k = bl ? getRight() - 8 : getRight();
        if (bl) {
            guiGraphics.fill(k, getY(), getRight(), getBottom(), -14803425);
        }
        super.extractWidgetRenderState(guiGraphics, i, j, f);
        // Without a scrollbar the top and bottom lines run one pixel further to meet the right
        // border column. For example, getX() 10 and getRight() 110 give lines from 9 to 111.
        k = bl ? getRight() : getRight()+1;
        guiGraphics.fill(getX() - 1, getY() - 1, k, getY(), -14803425);
        guiGraphics.fill(getX() - 1, getBottom(), k, getBottom() + 1, -14803425);
        guiGraphics.fill(getX() - 1, getY() - 1, getX(), getBottom() + 1, -14803425);
        // When a scrollbar is shown, its strip takes the place of this right border.
        if (!bl)
            guiGraphics.fill(getRight(), getY() - 1, getRight() + 1, getBottom() + 1, -14803425);
    }
}
