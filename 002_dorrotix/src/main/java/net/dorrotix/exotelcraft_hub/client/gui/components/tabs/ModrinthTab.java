/*
 * Builds a tab layout holding one widget, an AutoSetScreen that wraps a mod-list screen. Each tab
 * instance creates its own list screen when the tab is constructed. The main hub screen creates
 * this tab and passes it to its navigator as the second choice, index 1.
 */
package net.dorrotix.exotelcraft_hub.client.gui.components.tabs;

import net.dorrotix.exotelcraft.client.gui.components.AutoSetScreen;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.dorrotix.exotelcraft_hub.client.gui.screens.ExotelcraftHubMainScreen;
import net.dorrotix.exotelcraft_hub.client.gui.screens.ModrinthModsListScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModrinthTab extends GridScreenLayout {
    private static final Component TITLE = Component.translatable("gui.hub.news");
    /**
     * Field initializers run before the constructor body, so this screen already exists when the
     * constructor wraps it in the widget below.
     */
    private final Screen modListScreen = new ModrinthModsListScreen(Component.empty(), null, null);
    public ModrinthTab(Minecraft minecraft, Font font, int posX, int posY, ExotelcraftHubMainScreen screen) {
        super(TITLE, null);
        // Sets up two columns with 10 pixels between columns and 8 between rows; the single child
        // fills the first cell.
        GridLayout.RowHelper rowHelper = this.layout.columnSpacing(10).rowSpacing(8).createRowHelper(2);
        rowHelper.addChild(new AutoSetScreen(0, 0, 0, 0, Component.empty(), modListScreen));
    }
}
