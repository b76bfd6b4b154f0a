/*
 * Defines block sound types that each play one vanilla break sound for every event.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

/**
 * The arguments are volume, pitch, then the break, step, place, hit and fall sounds. Every entry
 * uses volume 1 and repeats a single break sound in all five slots.
 */
public class CustomSounds2 {
    //CUSTOM SOUND TYPES
    public static final SoundType GRASS = new SoundType(
            1f,
            1f,
            SoundEvents.GRASS_BREAK,
            SoundEvents.GRASS_BREAK,
            SoundEvents.GRASS_BREAK,
            SoundEvents.GRASS_BREAK,
            SoundEvents.GRASS_BREAK
    );

    /**
     * Gravel break plays for every event at normal pitch.
     */
    public static final SoundType GRAVEL = new SoundType(
            1f,
            1f,
            SoundEvents.GRAVEL_BREAK,
            SoundEvents.GRAVEL_BREAK,
            SoundEvents.GRAVEL_BREAK,
            SoundEvents.GRAVEL_BREAK,
            SoundEvents.GRAVEL_BREAK
    );

    /**
     * Same sounds as STONE, but at pitch 1.0 instead of 1.5.
     */
    public static final SoundType STONE_ALT = new SoundType(
            1f,
            1f,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK
    );

    /**
     * Pitch 1.5 makes every stone sound play higher than in STONE_ALT.
     */
    public static final SoundType STONE = new SoundType(
            1f,
            1.5f,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK
    );

    /**
     * Wood break plays for every event at normal pitch.
     */
    public static final SoundType WOOD = new SoundType(
            1f,
            1f,
            SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_BREAK
    );
    /**
     * Sand break plays for every event at normal pitch.
     */
    public static final SoundType SAND = new SoundType(
            1f,
            1f,
            SoundEvents.SAND_BREAK,
            SoundEvents.SAND_BREAK,
            SoundEvents.SAND_BREAK,
            SoundEvents.SAND_BREAK,
            SoundEvents.SAND_BREAK
    );
    /**
     * Wool break plays for every event at normal pitch.
     */
    public static final SoundType WOOL = new SoundType(
            1f,
            1f,
            SoundEvents.WOOL_BREAK,
            SoundEvents.WOOL_BREAK,
            SoundEvents.WOOL_BREAK,
            SoundEvents.WOOL_BREAK,
            SoundEvents.WOOL_BREAK
    );
}
