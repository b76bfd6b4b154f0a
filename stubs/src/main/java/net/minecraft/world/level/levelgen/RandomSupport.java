// Stand-in for Minecraft's RandomSupport: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public final class RandomSupport {
    private RandomSupport() {}

    /**
     * No counter mixed in here, unlike Minecraft.
     */
    public static long generateUniqueSeed() { return System.nanoTime() ^ 6191736422344216385L; }
}
