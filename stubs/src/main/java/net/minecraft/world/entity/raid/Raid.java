// Stand-in for Minecraft's Raid: only the members this mod uses.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {

    private BlockPos center;

    public BlockPos getCenter() { return this.center; }
    /**
     * This is always false here, unlike the game.
     */
    public boolean isOver() { return false; }
    public boolean isVictory() { return false; }
}
