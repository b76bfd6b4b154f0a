// Stand-in for Minecraft's PositionTracker: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

/**
 * Declares none of Minecraft's methods.
 */
public interface PositionTracker {
}
