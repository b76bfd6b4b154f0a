/*
 * Exposes a biome's special-effects builder and a readable, replaceable exit type.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public interface BiomeEffectsAccessor {

    BiomeSpecialEffects.Builder asBuilder();

    ExitTypes.ExitType getExitType();

    void setExitType(ExitTypes.ExitType exitType);
}
