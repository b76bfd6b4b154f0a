// Stand-in for Minecraft's BiomeSpecialEffects: only the members this mod uses.
package net.minecraft.world.level.biome;

public class BiomeSpecialEffects {
    public static class Builder {
    }
}
