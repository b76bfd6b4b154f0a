/*
 * Defines block sound sets in which the break, step, place, hit and fall slots all use one break
 * sound of the material. Each set plays at volume 1.0; every set but METAL also uses pitch 1.0.
 * The sets are plain constants with no registration, so any block can refer to them directly.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.sound;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

public class AlphaSoundType {
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_BREAK);
    public static final SoundType GRAVEL = new SoundType(1.0F, 1.0F, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_BREAK);
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK);
    /**
     * Reuses the stone break sounds but plays them at pitch 1.5, so metal sounds higher than
     * STONE.
     */
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK, SoundEvents.STONE_BREAK);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_BREAK);
    public static final SoundType SAND = new SoundType(1.0F, 1.0F, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK, SoundEvents.SAND_BREAK);
    public static final SoundType WOOL = new SoundType(1.0F, 1.0F, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_BREAK);
}
