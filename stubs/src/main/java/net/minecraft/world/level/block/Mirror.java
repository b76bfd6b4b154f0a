// Stand-in for Minecraft's Mirror: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /**
     * Never mirrors, unlike Minecraft.
     */
    public Direction mirror(Direction direction) { return direction; }
    public Rotation getRotation(Direction direction) { return Rotation.NONE; }
}
