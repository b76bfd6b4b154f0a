// Stand-in for Minecraft's Nameable: only the members this mod uses.
package net.minecraft.world;

public interface Nameable {
}
