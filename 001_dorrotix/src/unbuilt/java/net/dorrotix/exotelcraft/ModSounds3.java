package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.SoundType;

public class ModSounds3 {
    public static final SoundType WOOD_SOUNDS;
    public static final SoundType STONE_SOUNDS;
    public static final SoundType GRASS_SOUNDS;
    public static final SoundType SAND_SOUNDS;
    public static final SoundType GLASS_SOUNDS;

    static {
        WOOD_SOUNDS = new SoundType(1.0F, 1.0F, ModSounds2.WOOD_BREAK, ModSounds2.WOOD_STEP, ModSounds2.WOOD_PLACE, ModSounds2.WOOD_HIT, ModSounds2.WOOD_FALL);
        STONE_SOUNDS = new SoundType(1.0F, 1.0F, ModSounds2.STONE_BREAK, ModSounds2.STONE_STEP, ModSounds2.STONE_PLACE, ModSounds2.STONE_HIT, ModSounds2.STONE_FALL);
        GRASS_SOUNDS = new SoundType(1.0F, 1.0F, ModSounds2.GRASS_BREAK, ModSounds2.GRASS_STEP, ModSounds2.GRASS_PLACE, ModSounds2.GRASS_HIT, ModSounds2.GRASS_FALL);
        SAND_SOUNDS = new SoundType(1.0F, 1.0F, ModSounds2.SAND_BREAK, ModSounds2.SAND_STEP, ModSounds2.SAND_PLACE, ModSounds2.SAND_HIT, ModSounds2.SAND_FALL);
        GLASS_SOUNDS = new SoundType(1.0F, 1.0F, ModSounds2.GLASS_BREAK, ModSounds2.GLASS_STEP, ModSounds2.GLASS_PLACE, ModSounds2.GLASS_HIT, ModSounds2.GLASS_FALL);
    }
}
