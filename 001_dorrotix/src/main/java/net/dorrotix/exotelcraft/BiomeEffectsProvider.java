package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public interface BiomeEffectsProvider {
	BiomeSpecialEffects.Builder withExitType(ExitTypes.ExitType exitType);
}
