package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public interface BiomeEffectsFactory {
    BiomeSpecialEffects.Builder buildEffects(BiomeTransitions.ExitType exitType);
}
