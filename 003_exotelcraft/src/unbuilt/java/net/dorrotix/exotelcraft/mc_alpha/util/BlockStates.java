/*
 * Holds ready-made default block states under short names, most taken from the alpha block set and
 * two from the game's own block class. Every field is computed once, when the class is first used,
 * so AlphaBlocks must already be able to return its blocks' default states at that moment.
 */
package net.dorrotix.exotelcraft.mc_alpha.util;

import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2680;

public class BlockStates {
    public static final class_2680 GRASS_BLOCK = AlphaBlocks.ALPHA_GRASS_BLOCK.defaultBlockState();
    /**
     * PODZOL and AIR come from class_2246 rather than AlphaBlocks.
     */
    public static final class_2680 PODZOL = class_2246.field_10520.method_9564();
    public static final class_2680 DIRT = AlphaBlocks.ALPHA_DIRT.defaultBlockState();
    public static final class_2680 GRAVEL = AlphaBlocks.ALPHA_GRAVEL.defaultBlockState();
    public static final class_2680 SAND = AlphaBlocks.ALPHA_SAND.defaultBlockState();
    public static final class_2680 STONE = AlphaBlocks.ALPHA_STONE.defaultBlockState();
    public static final class_2680 AIR = class_2246.field_10124.method_9564();
    public static final class_2680 WATER = AlphaBlocks.ALPHA_WATER.defaultBlockState();
    public static final class_2680 LAVA = AlphaBlocks.ALPHA_LAVA.defaultBlockState();
    public static final class_2680 BEDROCK = AlphaBlocks.ALPHA_BEDROCK.defaultBlockState();
    public static final class_2680 OAK_LOG = AlphaBlocks.ALPHA_WOOD.defaultBlockState();
}
