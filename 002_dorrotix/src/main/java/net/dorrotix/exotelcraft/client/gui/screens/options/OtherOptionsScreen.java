/*
 * Options sub-screen with a touchscreen toggle in a row list and a Done button that saves and
 * returns to the parent screen.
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

public class OtherOptionsScreen extends ModOptionsSubScreen {
    /**
     * Holds one entry; adding entries here adds more toggles to the list.
     */
    private static ConfigEntry<?>[] buttonOptions(ModOptions options) {
        return new ConfigEntry[]{
                options.getTouchscreen()
        };
    }

    private WidgetRowList list;

    public OtherOptionsScreen(Screen screen, ModOptions options) {
        super(screen, options, Component.translatable("options.other"));
    }

    protected void init() {
        // Rebuilt on every init, so a resize lays it out again with the height minus 64.
        this.list = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
        // Entries go in through addRows, while the April Fools screen uses addRowPairs.
        this.list.addRows(buttonOptions(this.options));
        this.addWidget(this.list);
        this.addRenderableWidget(
                Button.builder(CommonComponents.GUI_DONE, button -> {
            // Saves the options, then returns to the parent. The button is centered and 200 wide,
            // 27 pixels from the bottom.
            this.options.save(); Minecraft.getInstance().setScreen(this.lastScreen);}).bounds(this.width / 2 - 100, this.height - 27, 200, 20).build()
        );
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        basicListRender(guiGraphics, list, mouseX, mouseY, partialTick);
    }
}
