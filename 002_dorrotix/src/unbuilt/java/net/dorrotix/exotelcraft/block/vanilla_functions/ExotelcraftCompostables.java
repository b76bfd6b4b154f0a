/*
 * Registers this mod's plants, leaves, saplings and potato-themed items with the composter so they
 * can be fed into it. Each entry is added to the shared vanilla composter table, which maps an
 * item to its chance of raising the compost level by one. The table is static game state, so
 * bootstrap must run once the referenced blocks and items already exist.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

public class ExotelcraftCompostables {
    /**
     * Chances fall into four bands: 0.3 for grass, leaves, saplings and most potato plant parts,
     * 0.5 for cactus and tall grass, 0.65 for flowers, mushrooms and roots, and 0.85 or 1.0 for
     * the potato items.
     */
    public static void bootstrap()
    {
        put(ModBlocks.SHADOW_CACTUS.asItem(), 0.5F);
        put(ModBlocks.BLOGRE_GRASS.asItem(), 0.3F);
        put(ModBlocks.TALL_REDIGRE_GRASS.asItem(), 0.5F);
        put(ModBlocks.REDIGRE_GRASS.asItem(), 0.3F);
        put(AlphaBlocks.ALPHA_ROSE.asItem(), 0.65F);
        put(ModBlocks.ORANHROOM.asItem(), 0.65F);
        put(ModBlocks.ORANHROOM_ROOTS.asItem(), 0.65F);
        put(ModBlocks.ORANHROOM_ROOTS_HANGING.asItem(), 0.65F);
        put(ModBlocks.GREEN_MUSHROOM.asItem(), 0.65F);
        put(ModBlocks.GREEN_ROOTS.asItem(), 0.65F);
        put(ModBlocks.GREEN_ROOTS_HANGING.asItem(), 0.65F);
        put(ModBlocks.FLONRE_PLANT.asItem(), 0.65F);
        put(ModBlocks.FLONRE_GRASS.asItem(), 0.3F);
        put(ModBlocks.EXOTEL_SEAGRASS.asItem(), 0.3F);
        put(ModBlocks.BLOGRE_SAPLING.asItem(), 0.3F);
        put(ModBlocks.BLOGRE_LEAVES.asItem(), 0.3F);
        put(ModBlocks.REDIGRE_SAPLING.asItem(), 0.3F);
        put(ModBlocks.REDIGRE_LEAVES.asItem(), 0.3F);
        put(ModBlocks.FLONRE_SAPLING.asItem(), 0.3F);
        put(ModBlocks.FLONRE_LEAVES.asItem(), 0.3F);
        put(ModBlocks.WILD_CHERRY_SAPLING.asItem(), 0.3F);
        put(ModBlocks.WILD_CHERRY_LEAVES.asItem(), 0.3F);
        put(ModBlocks.FIRSUN_SAPLING.asItem(), 0.3F);
        put(ModBlocks.FIRSUN_LEAVES.asItem(), 0.3F);
        put(ModBlocks.BLOGRE_FLOWER.asItem(), 0.65F);
        // These two entries are items rather than blocks, so they are passed directly without
        // calling asItem.
        put(ModItems.POTATO_STAFF, 1.0F);
        put(ModItems.HOT_POTATO, 0.85F);
        put(ModBlocks.POTATO_FLOWER.asItem(), 0.85F);
        put(ModBlocks.POTATO_LEAVES.asItem(), 0.3F);
        put(ModBlocks.POTATO_STEM.asItem(), 0.3F);
        put(ModBlocks.POTATO_BUD.asItem(), 0.3F);
        put(ModBlocks.POTATO_SPROUTS.asItem(), 0.3F);
        put(ModBlocks.POTATO_FRUIT.asItem(), 0.3F);
        put(ModBlocks.POTATO_PEDICULE.asItem(), 0.3F);
    }

    /**
     * Because the table is keyed by item, a second put for the same item replaces the first
     * chance.
     */
    private static void put(ItemLike pItem, float pValue) {
        ComposterBlock.COMPOSTABLES.put(pItem, pValue);
    }
}
