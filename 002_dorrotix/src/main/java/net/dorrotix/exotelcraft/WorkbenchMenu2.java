/*
 * A crafting-table menu whose validity check is bound to ModBlocks.WORKBENCH instead of the
 * vanilla block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class WorkbenchMenu2 extends CraftingMenu {
    private final ContainerLevelAccess containerAccess;

    /**
     * Closes the menu unless the accessed block is still WORKBENCH and the player is within reach.
     */
    public boolean stillValid(Player player) {
        return stillValid(this.containerAccess, player, ModBlocks.WORKBENCH);
    }

    public WorkbenchMenu2(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        // This stored copy is what stillValid reads.
        this.containerAccess = access;
    }
}
