// Stand-in for Minecraft's SpawnPlacementTypes: only the members this mod uses.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    /**
     * Both always reject in this stub; Minecraft's check the block and fluid at the position.
     */
    SpawnPlacementType IN_WATER = (level, pos, type) -> false;
    SpawnPlacementType ON_GROUND = (level, pos, type) -> false;
}
