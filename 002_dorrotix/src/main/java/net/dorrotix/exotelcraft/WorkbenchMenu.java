/*
 * Crafting menu bound to the mod's workbench. It keeps its own level access and stays valid only
 * while the player can still use a workbench block at that position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class WorkbenchMenu extends CraftingMenu {
    private final ContainerLevelAccess access;

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks.WORKBENCH);
    }

    public WorkbenchMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        this.access = access;
    }
}
