// Stand-in for Minecraft's WorldCarver: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class WorldCarver<T> {
    public static class CarveSkipChecker {
    }
}
