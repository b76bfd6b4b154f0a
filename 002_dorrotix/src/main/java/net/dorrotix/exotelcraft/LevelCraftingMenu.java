/*
 * A vanilla crafting menu that stays open only near ModBlocks.craftingTableBlock rather than the
 * vanilla table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class LevelCraftingMenu extends CraftingMenu {
    private final ContainerLevelAccess levelAccess;

    public LevelCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess levelAccess) {
        super(containerId, inventory, levelAccess);
        // stillValid uses this stored copy of the same access that was passed to the superclass.
        this.levelAccess = levelAccess;
    }

    public boolean stillValid(Player player) {
        return stillValid(this.levelAccess, player, ModBlocks.craftingTableBlock);
    }
}
