// Stand-in for Minecraft's BlockAndTintGetter: only the members this mod uses.
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
