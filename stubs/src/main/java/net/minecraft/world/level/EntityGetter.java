// Stand-in for Minecraft's EntityGetter: only the members this mod uses.
package net.minecraft.world.level;

public interface EntityGetter {
}
