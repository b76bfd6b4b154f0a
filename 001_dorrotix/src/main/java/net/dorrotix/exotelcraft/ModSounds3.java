/*
 * Defines five block sound sets, for wood, stone, grass, sand and glass. Each is built from the
 * matching vanilla break, step, place, hit and fall sounds, with volume and pitch both at 1.0, so
 * blocks can share them instead of building their own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

public class ModSounds3 {
    public static final SoundType WOOD_SOUNDS;
    public static final SoundType STONE_SOUNDS;
    public static final SoundType GRASS_SOUNDS;
    public static final SoundType SAND_SOUNDS;
    public static final SoundType GLASS_SOUNDS;

    static {
        WOOD_SOUNDS = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_STEP, SoundEvents.WOOD_PLACE, SoundEvents.WOOD_HIT, SoundEvents.WOOD_FALL);
        STONE_SOUNDS = new SoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK, SoundEvents.STONE_STEP, SoundEvents.STONE_PLACE, SoundEvents.STONE_HIT, SoundEvents.STONE_FALL);
        GRASS_SOUNDS = new SoundType(1.0F, 1.0F, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_STEP, SoundEvents.GRASS_PLACE, SoundEvents.GRASS_HIT, SoundEvents.GRASS_FALL);
        SAND_SOUNDS = new SoundType(1.0F, 1.0F, SoundEvents.SAND_BREAK, SoundEvents.SAND_STEP, SoundEvents.SAND_PLACE, SoundEvents.SAND_HIT, SoundEvents.SAND_FALL);
        GLASS_SOUNDS = new SoundType(1.0F, 1.0F, SoundEvents.GLASS_BREAK, SoundEvents.GLASS_STEP, SoundEvents.GLASS_PLACE, SoundEvents.GLASS_HIT, SoundEvents.GLASS_FALL);
    }
}
