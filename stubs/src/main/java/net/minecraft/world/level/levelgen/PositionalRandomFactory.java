// Stand-in for Minecraft's PositionalRandomFactory: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public interface PositionalRandomFactory {
    /**
     * These return null here; Minecraft's implementations return a RandomSource.
     */
    default RandomSource at(int x, int y, int z) { return null; }
    default RandomSource fromHashOf(String name) { return null; }
    default RandomSource fromHashOf(Identifier name) { return fromHashOf(String.valueOf(name)); }
}
