/*
 * Declares one method that spawns an exit portal and returns its block position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;

public interface ExitPortalSpawner {
   BlockPos spawnCraftmineExitPortal(boolean flag);
}
