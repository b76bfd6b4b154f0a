/*
 * Options sub-screen listing two April Fools toggles, high contrast and inverted mouse, in a row
 * list with a Done button beneath it. Drawing goes through the parent's basicListRender.
 */
package net.dorrotix.exotelcraft.client.gui.screens.options;

import net.dorrotix.exotelcraft.ConfigEntry;
import net.dorrotix.exotelcraft.WidgetRowList;
import net.dorrotix.exotelcraft.ModOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class AprilFoolsOptionsScreen extends ModOptionsSubScreen {
    /**
     * Builds a fresh array from the options on each call; the order here is the order in which the
     * entries reach the list.
     */
    private static ConfigEntry<?>[] buttonOptions(ModOptions options) {
        return new ConfigEntry[]{
                options.getHighContrast(), options.getInvertMouse()
        };
    }

    private WidgetRowList list;

    public AprilFoolsOptionsScreen(Screen screen, ModOptions options) {
        super(screen, options, Component.translatable("april_fools"));
    }

    protected void init() {
        // Recreated on every init, so a resize rebuilds the list for the new width and for the
        // height minus 64.
        this.list = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
        this.list.addRowPairs(buttonOptions(this.options), true, true);
        this.addWidget(this.list);
        this.addRenderableWidget(
                Button.builder(CommonComponents.GUI_DONE, button -> {
            // Saves the options, then returns to the parent screen. The button is 200 wide and
            // centered, so with width 320 it spans x 60 to 260, 27 pixels above the bottom edge.
            this.options.save(); Minecraft.getInstance().setScreen(this.lastScreen);}).bounds(this.width / 2 - 100, this.height - 27, 200, 20).build()
        );
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        basicListRender(guiGraphics, list, mouseX, mouseY, partialTicks);
    }
}
