// Stand-in for Minecraft's InventoryScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractRecipeBookScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        // Passes null as recipe book, unlike Minecraft.
        super(player.inventoryMenu, null, player.getInventory(), Component.empty());
    }
}
