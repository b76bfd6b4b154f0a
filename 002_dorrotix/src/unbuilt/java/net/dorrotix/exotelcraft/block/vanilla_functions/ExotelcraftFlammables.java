/*
 * Makes this mod's grasses, roots, leaves and wooden building blocks burnable by writing their
 * fire values into the vanilla fire block. The fire block's own registration method is reached
 * through a mixin accessor interface. flammablesExotelcraft lists every block with two numbers and
 * sends each one through flammableBlock. That method skips null blocks. Running it before
 * ModBlocks and AlphaBlocks are filled in therefore adds nothing, and no error is raised.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExotelcraftConstants;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.mixin.access.FireBlockAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;

public class ExotelcraftFlammables {
    /**
     * The first number is how readily the block catches fire from a nearby flame. The second is
     * how readily an existing fire consumes it. Both are passed to the accessor in that order. A
     * null block is skipped without any error, so a block whose field is not yet set is silently
     * left non-flammable.
     */
    public static void flammableBlock(@Nullable Block blocks, int encouragement, int flammability) {
        if (blocks != null) {
            // The cast goes through Object so that the compiler accepts the later cast to the
            // accessor interface, which the mixin adds to FireBlock at runtime.
            FireBlock fire = (FireBlock) (Object) Blocks.FIRE;
            ((FireBlockAccessor) fire).setFire(blocks, encouragement, flammability);
        }
    }
    public static void flammablesExotelcraft()
    {
        ExotelcraftConstants.LOG.debug("Exotelcraft: Adding Flammables...");
        // Small plants and grasses get 60/100, so they ignite and burn away fastest. Roots and
        // leaves get 30/60.
        flammableBlock(ModBlocks.EXOTEL_COMPOSTER, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_GRASS, 60, 100);
        flammableBlock(ModBlocks.BLOGRE_FLOWER, 60, 100);
        flammableBlock(ModBlocks.TALL_REDIGRE_GRASS, 60, 100);
        flammableBlock(ModBlocks.REDIGRE_GRASS, 60, 100);
        flammableBlock(AlphaBlocks.ALPHA_ROSE, 60, 100);
        flammableBlock(ModBlocks.ORANHROOM_ROOTS, 30, 60);
        flammableBlock(ModBlocks.ORANHROOM_ROOTS_HANGING, 30, 60);
        flammableBlock(ModBlocks.GREEN_ROOTS, 30, 60);
        flammableBlock(ModBlocks.GREEN_ROOTS_HANGING, 30, 60);
        flammableBlock(ModBlocks.FLONRE_PLANT, 60, 100);
        flammableBlock(ModBlocks.FLONRE_GRASS, 60, 100);

        // Every wood family below uses the same pattern. Planks, stairs, slabs, fences and gates
        // get 5/20. Logs and wood, stripped or not, get 5/5, so they catch just as easily but last
        // four times longer in a fire. Bookshelves get 30/20, so they catch six times more readily
        // than planks but burn at the same rate.
        flammableBlock(ModBlocks.BLOGRE_PLANKS, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_LOG, 5, 5);
        flammableBlock(ModBlocks.BLOGRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_BLOGRE_LOG, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_BLOGRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.BLOGRE_LEAVES, 30, 60);
        flammableBlock(ModBlocks.BLOGRE_STAIRS, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_SLAB, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_FENCE, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_FENCE_GATE, 5, 20);
        flammableBlock(ModBlocks.BLOGRE_BOOKSHELF, 30, 20);

        flammableBlock(ModBlocks.REDIGRE_PLANKS, 5, 20);
        flammableBlock(ModBlocks.REDIGRE_LOG, 5, 5);
        flammableBlock(ModBlocks.REDIGRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_REDIGRE_LOG, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_REDIGRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.REDIGRE_LEAVES, 30, 60);
        flammableBlock(ModBlocks.REDIGRE_STAIRS, 5, 20);
        flammableBlock(ModBlocks.REDIGRE_SLAB, 5, 20);
        flammableBlock(ModBlocks.REDIGRE_FENCE, 5, 20);
        flammableBlock(ModBlocks.REDIGRE_FENCE_GATE, 5, 20);
        flammableBlock(ModBlocks.REDIGRE_BOOKSHELF, 30, 20);

        flammableBlock(ModBlocks.FLONRE_PLANKS, 5, 20);
        flammableBlock(ModBlocks.FLONRE_LOG, 5, 5);
        flammableBlock(ModBlocks.FLONRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FLONRE_LOG, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FLONRE_WOOD, 5, 5);
        flammableBlock(ModBlocks.FLONRE_LEAVES, 30, 60);
        flammableBlock(ModBlocks.FLONRE_STAIRS, 5, 20);
        flammableBlock(ModBlocks.FLONRE_SLAB, 5, 20);
        flammableBlock(ModBlocks.FLONRE_FENCE, 5, 20);
        flammableBlock(ModBlocks.FLONRE_FENCE_GATE, 5, 20);
        flammableBlock(ModBlocks.FLONRE_BOOKSHELF, 30, 20);

        flammableBlock(ModBlocks.FIRSUN_PLANKS, 5, 20);
        flammableBlock(ModBlocks.FIRSUN_LOG, 5, 5);
        flammableBlock(ModBlocks.FIRSUN_WOOD, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FIRSUN_LOG, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FIRSUN_WOOD, 5, 5);
        flammableBlock(ModBlocks.FIRSUN_LEAVES, 30, 60);
        flammableBlock(ModBlocks.FIRSUN_STAIRS, 5, 20);
        flammableBlock(ModBlocks.FIRSUN_SLAB, 5, 20);
        flammableBlock(ModBlocks.FIRSUN_FENCE, 5, 20);
        flammableBlock(ModBlocks.FIRSUN_FENCE_GATE, 5, 20);
        flammableBlock(ModBlocks.FIRSUN_BOOKSHELF, 30, 20);

        flammableBlock(ModBlocks.WILD_CHERRY_PLANKS, 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_LOG, 5, 5);
        flammableBlock(ModBlocks.WILD_CHERRY_WOOD, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_WILD_CHERRY_LOG, 5, 5);
        flammableBlock(ModBlocks.STRIPPED_WILD_CHERRY_WOOD, 5, 5);
        flammableBlock(ModBlocks.WILD_CHERRY_LEAVES, 30, 60);
        flammableBlock(ModBlocks.WILD_CHERRY_STAIRS, 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_SLAB, 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_FENCE, 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_FENCE_GATE, 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_BOOKSHELF, 30, 20);

        // The alpha wood set follows the same values but has only planks, wood and leaves.
        flammableBlock(AlphaBlocks.ALPHA_WOODEN_PLANKS, 5, 20);
        flammableBlock(AlphaBlocks.ALPHA_WOOD, 5, 5);
        flammableBlock(AlphaBlocks.ALPHA_LEAVES, 30, 60);

        ExotelMod.info("Added Flammables!");
    }
}
