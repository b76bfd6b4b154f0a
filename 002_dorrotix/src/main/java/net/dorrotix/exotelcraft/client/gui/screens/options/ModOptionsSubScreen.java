/*
 * Base class for option sub-screens. It keeps the parent screen and the options, returns to the
 * parent on close and saves the mod config when removed. It also offers a shared render for
 * screens built around one row list.
 */
package net.dorrotix.exotelcraft.client.gui.screens.options;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.WidgetRowList;
import net.dorrotix.exotelcraft.ModOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModOptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final ModOptions options;

    public ModOptionsSubScreen(Screen lastScreen, ModOptions options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    public void removed() {
        // Saves the config held by the mod instance, not the options field.
        ExotelMod.getInstance().config.save();
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(this.lastScreen);
    }

    protected void basicListRender(GuiGraphics guiGraphics, WidgetRowList list, int mouseX, int mouseY, float partialTicks) {
        // Draws the screen's widgets first, then the list over them, then the title at y 20 on
        // top.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        list.render(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 16777215);
    }
}
