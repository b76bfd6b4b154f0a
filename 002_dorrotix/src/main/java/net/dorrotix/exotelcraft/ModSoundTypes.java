/*
 * Five block sound types that pair custom sound events with volume 1.0 and pitch 1.0.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.SoundType;

public class ModSoundTypes {
    /**
     * SoundType takes volume and pitch, then the break, step, place, hit and fall sounds, so each
     * row's five entries fill those slots in order; reordering them swaps which event plays for
     * which action.
     */
    public static final SoundType NETHER_WOOD_LIKE = new SoundType(1.0F, 1.0F, CustomSounds.customSound82, CustomSounds.customSound81, CustomSounds.customSound23, CustomSounds.customSound03, CustomSounds.customSound59);
    public static final SoundType WOOL_LIKE = new SoundType(1.0F, 1.0F, CustomSounds.customSound35, CustomSounds.customSound45, CustomSounds.customSound66, CustomSounds.customSound48, CustomSounds.customSound17);
    public static final SoundType SHROOMLIGHT_LIKE = new SoundType(1.0F, 1.0F, CustomSounds.customSound30, CustomSounds.customSound26, CustomSounds.customSound01, CustomSounds.customSound29, CustomSounds.customSound74);
    public static final SoundType HONEY_LIKE = new SoundType(1.0F, 1.0F, CustomSounds.customSound53, CustomSounds.customSound73, CustomSounds.customSound09, CustomSounds.customSound40, CustomSounds.customSound51);
    public static final SoundType SPORE_LIKE = new SoundType(1.0F, 1.0F, CustomSounds.customSound25, CustomSounds.customSound70, CustomSounds.customSound19, CustomSounds.customSound31, CustomSounds.customSound10);
}
