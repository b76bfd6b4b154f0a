package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

/**
 * The crafting grid opened by a PortableCraftingTableBlock; it stays open while that block is still
 * in place and within the player's reach.
 */
public class PortableCraftingMenu extends CraftingMenu {
    /**
     * The access is kept here so stillValid can look at the block at the menu's position.
     */
    private final ContainerLevelAccess access;

    public PortableCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the block there is no longer a PortableCraftingTableBlock or the
        // player is out of reach. When the access has no level, the default true keeps it open.
        return this.access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() instanceof PortableCraftingTableBlock block
                && stillValid(this.access, player, block), true);
    }
}
