/*
 * Shows a full-screen gradient with a centred title and message above a single proceed button.
 * Either the button or Escape dismisses it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmScreen3 extends Screen {
    private final Component message;

    public ConfirmScreen3(Component title, Component message) {
        super(title);
        this.message = message;
    }

    @Override
    protected void init() {
        super.init();
        // The button is 200 wide and 20 tall, centred by starting it 100 left of the midline, at y
        // 140, below the message row at 110. Its handler sets no screen instead of returning to
        // any earlier one.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_PROCEED, button -> {
            this.minecraft.gui.setScreen(null);
        }).bounds(this.width / 2 - 100, 140, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int i, int j, float f) {
        // The gradient is filled first and super runs last, so the text and the button are drawn
        // over it. A colour of -1 has all bits set, which is opaque white.
        graphics.fillGradient(0, 0, this.width, this.height, -12574688, -11530224);
        graphics.centeredText(this.font, this.title, this.width / 2, 90, -1);
        graphics.centeredText(this.font, this.message, this.width / 2, 110, -1);
        super.extractRenderState(graphics, i, j, f);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }
}
