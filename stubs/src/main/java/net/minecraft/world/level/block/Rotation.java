// Stand-in for Minecraft's Rotation: only the members this mod uses.
package net.minecraft.world.level.block;

import com.mojang.serialization.Codec;
import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public static final Codec<Rotation> CODEC = null;

    /**
     * Never rotates, unlike Minecraft.
     */
    public Direction rotate(Direction direction) { return direction; }
}
