// Stand-in for Minecraft's Raids: only the members this mod uses.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raids {

    /**
     * This never finds a raid here, unlike the game.
     */
    public Raid getNearbyRaid(BlockPos pos, int distance) { return null; }
}
