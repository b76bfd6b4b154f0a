// Stand-in for Minecraft's EmptyBlockGetter: only the members this mod uses.
package net.minecraft.world.level;

/**
 * Block and fluid states are null here, not air and empty.
 */
public enum EmptyBlockGetter implements BlockGetter {
    INSTANCE
}
