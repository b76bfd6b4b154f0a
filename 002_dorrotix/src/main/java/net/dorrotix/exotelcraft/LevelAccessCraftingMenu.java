/*
 * Opens the vanilla crafting grid but keeps the menu open only while the player can still reach
 * ModBlocks.CUSTOM_CRAFTING_TABLE at the stored location.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public class LevelAccessCraftingMenu extends CraftingMenu
{
    private final ContainerLevelAccess levelAccess;

    public LevelAccessCraftingMenu(int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess)
    {
        super(pContainerId, pPlayerInventory, pAccess);
        // A reference to the access is kept here so the validity check can look up the block at
        // the menu's position.
        this.levelAccess = pAccess;
    }

    @Override
    public boolean stillValid(Player pPlayer)
    {
        return stillValid(levelAccess,pPlayer, ModBlocks.CUSTOM_CRAFTING_TABLE);
    }
}
