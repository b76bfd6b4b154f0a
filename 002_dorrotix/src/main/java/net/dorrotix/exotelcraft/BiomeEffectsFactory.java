/*
 * Maps an exit type to a builder for a biome's special visual effects.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public interface BiomeEffectsFactory {
    BiomeSpecialEffects.Builder buildEffects(ExitTypes.ExitType exitType);
}
