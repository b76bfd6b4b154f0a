// Stand-in for Minecraft's Fallable: only the members this mod uses.
package net.minecraft.world.level.block;

public interface Fallable {
}
