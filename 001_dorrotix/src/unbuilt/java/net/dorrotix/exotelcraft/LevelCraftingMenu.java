/*
 * A crafting menu that is still valid only while the player stays within reach of the mod's own
 * crafting table block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class LevelCraftingMenu extends CraftingMenu {
    /**
     * Kept here because stillValid needs the same access object that was passed to the superclass.
     */
    private final ContainerLevelAccess levelAccess;

    public LevelCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess levelAccess) {
        super(containerId, playerInventory, levelAccess);
        this.levelAccess = levelAccess;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks the player against ModBlocks2.CRAFTING_TABLE, so the menu closes when that block
        // is gone or the player moves out of reach.
        return stillValid(levelAccess, player, ModBlocks2.CRAFTING_TABLE);
    }
}
