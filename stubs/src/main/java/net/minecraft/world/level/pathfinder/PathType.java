// Stand-in for Minecraft's PathType: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    WALKABLE, WATER, LAVA, POWDER_SNOW, UNPASSABLE_RAIL, DANGER_FIRE, DAMAGE_FIRE, DAMAGE_OTHER;
}
