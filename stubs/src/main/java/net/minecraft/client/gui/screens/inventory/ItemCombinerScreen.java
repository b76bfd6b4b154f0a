// Stand-in for Minecraft's ItemCombinerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class ItemCombinerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    /**
     * Kept but never drawn here; Minecraft's screen draws it as the background.
     */
    private final Identifier menuResource;

    public ItemCombinerScreen(T menu, Inventory playerInventory, Component title, Identifier menuResource) {
        super(menu, playerInventory, title);
        this.menuResource = menuResource;
    }

    protected void renderErrorIcon(GuiGraphics graphics, int x, int y) {}
}
