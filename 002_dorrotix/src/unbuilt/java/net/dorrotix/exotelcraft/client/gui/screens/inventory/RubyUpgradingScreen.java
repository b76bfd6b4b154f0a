/*
 * Screen for the ruby upgrading menu, drawn by the item combiner base class with a mod texture.
 */
package net.dorrotix.exotelcraft.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.world.inventory.RubyUpgradingMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class RubyUpgradingScreen extends ItemCombinerScreen<RubyUpgradingMenu> {
    public RubyUpgradingScreen(RubyUpgradingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/gui/container/ruby_upgrading.png"));
        // Places the title label at x 44, y 15 within the container texture.
        this.titleLabelX = 44;
        this.titleLabelY = 15;
    }

    /**
     * Left empty, so no error icon is drawn whatever the menu's state.
     */
    @Override
    protected void renderErrorIcon(GuiGraphics guiGraphics, int x, int y) {
    }
}
