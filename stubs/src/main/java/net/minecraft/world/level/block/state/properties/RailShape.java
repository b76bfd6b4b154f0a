// Stand-in for Minecraft's RailShape: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public enum RailShape {
    NORTH_SOUTH;

    public boolean isSlope() { return false; }
}
