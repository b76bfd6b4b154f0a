/*
 * Crafting menu whose validity check requires the block at the stored position to be
 * ModBlocks.CRAFTING_TABLE rather than the block the inherited menu checks for.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingMenuWithAccess extends CraftingMenu {
    private final ContainerLevelAccess accessLevel;

    public CraftingMenuWithAccess(int i, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(i, inventory, containerLevelAccess);
        // Kept so stillValid can hand the same access to the block check.
        this.accessLevel = containerLevelAccess;
    }

    @Override
    public boolean stillValid(Player player) {
        // The inherited static helper returns false once the block at the access position is not
        // ModBlocks.CRAFTING_TABLE or the player is out of reach, and the menu then closes.
        return stillValid(this.accessLevel, player, ModBlocks.CRAFTING_TABLE);
    }
}
