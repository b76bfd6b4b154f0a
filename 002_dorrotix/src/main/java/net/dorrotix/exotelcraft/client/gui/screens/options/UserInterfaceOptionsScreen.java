/*
 * Options sub-screen for interface toggles, hiding the GUI and showing subtitles, shown in a row
 * list with a Done button. Drawing is delegated to basicListRender.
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

public class UserInterfaceOptionsScreen extends ModOptionsSubScreen {
    /**
     * Array order sets the entry order: hide GUI first, then subtitles.
     */
    private static ConfigEntry<?>[] buttonOptions(ModOptions options) {
        return new ConfigEntry[]{
                options.getHideGui(), options.getShowSubtitles()
        };
    }

    private WidgetRowList list;

    public UserInterfaceOptionsScreen(Screen screen, ModOptions options) {
        super(screen, options, Component.translatable("options.user_interface.title"));
    }

    protected void init() {
        // Created anew on each init, so a resize lays the list out again.
        this.list = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
        this.list.addRows(buttonOptions(this.options));
        this.addWidget(this.list);
        this.addRenderableWidget(
                Button.builder(CommonComponents.GUI_DONE, button -> {
            // Saves before leaving; removed then also saves the mod config when this screen is
            // replaced.
            this.options.save(); Minecraft.getInstance().setScreen(this.lastScreen);}).bounds(this.width / 2 - 100, this.height - 27, 200, 20).build()
        );
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws the background, the list and the title through the shared helper.
        basicListRender(guiGraphics, list, mouseX, mouseY, partialTicks);
    }
}
