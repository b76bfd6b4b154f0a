// Stand-in for Minecraft's LiquidBlockContainer: only the members this mod uses.
package net.minecraft.world.level.block;

public interface LiquidBlockContainer {
}
