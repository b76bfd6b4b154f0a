// Stand-in for Minecraft's GenerationStep: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

public class GenerationStep {
    public enum Decoration {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION;

        public static final Codec<Decoration> CODEC = null;
    }
}
