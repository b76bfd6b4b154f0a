// Stand-in for Minecraft's HasCustomInventoryScreen: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void openCustomInventoryScreen(Player player);
}
