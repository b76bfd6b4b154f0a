// Stand-in for Minecraft's WorldlyContainer: only the members this mod uses.
package net.minecraft.world;

public interface WorldlyContainer {
}
