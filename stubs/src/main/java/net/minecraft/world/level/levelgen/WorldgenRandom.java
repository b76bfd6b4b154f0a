// Stand-in for Minecraft's WorldgenRandom: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom {
    public static class Algorithm {
    }
}
