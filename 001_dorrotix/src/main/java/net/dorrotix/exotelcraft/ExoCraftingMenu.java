/*
 * Crafting menu that works like the vanilla one but stays open only next to this mod's crafting
 * table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class ExoCraftingMenu extends CraftingMenu {

    private final ContainerLevelAccess access;

    public ExoCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // The saved access lets the block and distance check target ModBlocks.CRAFTING_TABLE.
        return stillValid(this.access, player, ModBlocks.CRAFTING_TABLE);
    }
}
