/*
 * Shared SoundType presets for the mod's blocks, each built from one vanilla break sound that is
 * reused for every sound slot.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

//враппер для звуков блоков
public class ModBlockSounds {
    /**
     * Arguments are volume, pitch, then the break, step, place, hit and fall sounds; all five use
     * the break sound, so stepping on or placing the block sounds like breaking it.
     */
    public static final SoundType grass = new SoundType(1.0F, 1.0F, SoundEvents.GRASS_BREAK,
            SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK);
    public static final SoundType gravel =  new SoundType(1.0F, 1.0F, SoundEvents.GRAVEL_BREAK,
            SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK);
    public static final SoundType stone = new SoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK);
    /**
     * Uses the same sounds as stone but with pitch 1.5 instead of 1.0, so every sound of this
     * block plays higher.
     */
    public static final SoundType heavyStone = new SoundType(1.0F, 1.5F, SoundEvents.STONE_BREAK,
            SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK);
    public static final SoundType wood = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK);
    public static final SoundType sand = new SoundType(1.0F, 1.0F, SoundEvents.SAND_BREAK,
            SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK);
    public static final SoundType wool = new SoundType(1.0F, 1.0F, SoundEvents.WOOL_BREAK,
            SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK);
}
