// Stand-in for Minecraft's EntityBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
