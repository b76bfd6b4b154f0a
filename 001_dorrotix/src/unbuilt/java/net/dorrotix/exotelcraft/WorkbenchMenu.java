/*
 * A crafting menu that stays open only while the player is near a ModBlocks2.purplePlatform block
 * at the menu's access position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class WorkbenchMenu extends CraftingMenu {
    private final ContainerLevelAccess access;
    public WorkbenchMenu(int i, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(i, inventory, containerLevelAccess);
        this.access = containerLevelAccess;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks2.purplePlatform);
    }
}
