/*
 * Adds this mod's blocks and items to the composter's table of accepted inputs, each with the
 * chance that one insertion raises the composter's fill level. registerCompostables makes one
 * addCompostable call per entry, and each call writes straight into the shared
 * ComposterBlock.COMPOSTABLES map. It must therefore run after the ModBlocks, ExotelBlocks and
 * ModItems fields hold their objects.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

public class CompostingRegistrar {
    /**
     * A plain map put, so registering the same item twice keeps only the later chance. The value
     * is stored as given, without range checks.
     */
    private static void addCompostable(final ItemLike itemLike, final float v) {
        ComposterBlock.COMPOSTABLES.put(itemLike, v);
    }

    public static void registerCompostables() {
        // Chances fall into five tiers: 0.3, 0.5, 0.65, 0.85 and 1.0. With 0.3, about three
        // insertions in ten raise the level; with 1.0, every insertion does.
        addCompostable(ModBlocks.halfChanceCompostableFirst.asItem(), 0.5F);
        addCompostable(ModBlocks.lowChanceCompostableFirst.asItem(), 0.3F);
        addCompostable(ModBlocks.halfChanceCompostableSecond.asItem(), 0.5F);
        addCompostable(ModBlocks.lowChanceCompostableSecond.asItem(), 0.3F);
        addCompostable(ExotelBlocks.nightVisionFlowerBlock.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableFirst.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableSecond.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableThird.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableFourth.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableFifth.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableSixth.asItem(), 0.65F);
        addCompostable(ModBlocks.highChanceCompostableSeventh.asItem(), 0.65F);
        addCompostable(ModBlocks.lowChanceCompostableThird.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableFourth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableFifth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableSixth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableSeventh.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableEighth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableNinth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableTenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableEleventh.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableTwelfth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableThirteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableFourteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.highChanceCompostableEighth.asItem(), 0.65F);
        // Item fields are passed as they are, while block fields go through asItem to get the item
        // form that players actually insert.
        addCompostable(ModItems.fullChanceCompostableItem, 1.0F);
        addCompostable(ModItems.veryHighChanceCompostableItem, 0.85F);
        addCompostable(ModBlocks.veryHighChanceCompostable.asItem(), 0.85F);
        addCompostable(ModBlocks.lowChanceCompostableFifteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableSixteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableSeventeenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableEighteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableNineteenth.asItem(), 0.3F);
        addCompostable(ModBlocks.lowChanceCompostableTwentieth.asItem(), 0.3F);
    }
}
