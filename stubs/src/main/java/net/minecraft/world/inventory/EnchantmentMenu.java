// Stand-in for Minecraft's EnchantmentMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;

    public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        // No slots are added here, unlike the game.
        super(null, containerId);
        this.access = access;
    }
}
