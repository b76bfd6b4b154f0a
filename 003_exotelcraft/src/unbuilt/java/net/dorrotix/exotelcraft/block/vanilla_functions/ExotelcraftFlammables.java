/*
 * Sets fire catch and burn values for the mod's wooden, leafy and plant blocks by writing them
 * into the fire block through an accessor interface. Both flammableBlock overloads end in the one
 * that takes a class_2248. That overload skips null and otherwise calls setFire on
 * class_2246.field_10036. flammablesExotelcraft is the batch entry point: it logs at debug level,
 * applies one fixed pair of values per block, then logs again. It fetches every block with get(),
 * so it must run after those registry objects hold their blocks.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.ExotelcraftConstants;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.mixin.access.FireBlockAccessor;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2358;

public class ExotelcraftFlammables {
    /**
     * Change the flammability + fire spread of the given block.
     *
     * @param block           Block to change
     * @param flameOdds       How likely this block is to catch on fire. The higher, the more likely to catch on fire.
     * @param burnOdds        How fast this block can be burned. The higher, the faster the burning.
     **/
    public static void flammableBlock(@Nullable class_2248 block, int flameOdds, int burnOdds) {
        // A null block is ignored silently, so a missing entry does nothing instead of throwing.
        if (block != null) {
            // The cast to FireBlockAccessor on the next line works only if that interface has been
            // applied to class_2358 at runtime; otherwise it throws ClassCastException.
            class_2358 fire = (class_2358) class_2246.field_10036;
            ((FireBlockAccessor) fire).setFire(block, flameOdds, burnOdds);
        }
    }

    /**
     * Change the flammability + fire spread of the given block.
     *
     * @param block           Block to change
     * @param flameOdds       How likely this block is to catch on fire. The higher, the more likely to catch on fire.
     * @param burnOdds        How fast this block can be burned. The higher, the faster the burning.
     **/
    public static void flammableBlock(@Nullable RegistryObject<? extends class_2248> block, int flameOdds, int burnOdds) {
        // Unwraps the registry object so that a null wrapper and a null block both end in the null
        // check of the other overload. get() runs at the time of this call, not when the wrapper
        // was made.
        flammableBlock(block == null ? null : block.get(), flameOdds, burnOdds);
    }

    public static void flammablesExotelcraft() {
        ExotelcraftConstants.LOG.debug("Exotelcraft: Adding Flammables...");

        // Values read as flameOdds then burnOdds. The composter gets 5 and 20, the same pair as
        // planks, stairs, slabs, fences and fence gates.
        flammableBlock(ModBlocks.EXOTEL_COMPOSTER.get(), 5, 20);
            //Grasses
        flammableBlock(ModBlocks.BLOGRE_GRASS.get(), 60, 100);
        // Grasses, flowers and flonre plants use 60 and 100. That is twelve times the plank catch
        // value and five times the plank burn value, so they ignite and burn fastest.
        flammableBlock(ModBlocks.BLOGRE_FLOWER.get(), 60, 100);
        flammableBlock(ModBlocks.TALL_REDIGRE_GRASS.get(), 60, 100);
        flammableBlock(ModBlocks.REDIGRE_GRASS.get(), 60, 100);
            //Alpha Plants
        flammableBlock(AlphaBlocks.ALPHA_ROSE.get(), 60, 100);
        // Root blocks share the leaf pair of 30 and 60, half the grass values on both counts.
        flammableBlock(ModBlocks.ORANHROOM_ROOTS.get(), 30, 60);
        flammableBlock(ModBlocks.ORANHROOM_ROOTS_HANGING.get(), 30, 60);
        flammableBlock(ModBlocks.GREEN_ROOTS.get(), 30, 60);
        flammableBlock(ModBlocks.GREEN_ROOTS_HANGING.get(), 30, 60);
        flammableBlock(ModBlocks.FLONRE_PLANT.get(), 60, 100);
        flammableBlock(ModBlocks.FLONRE_GRASS.get(), 60, 100);
            //Wood
        flammableBlock(ModBlocks.BLOGRE_PLANKS.get(), 5, 20);
        // Logs, wood and their stripped forms use 5 and 5: the same catch value as planks, but a
        // burn value a quarter of the plank value of 20.
        flammableBlock(ModBlocks.BLOGRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.BLOGRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_BLOGRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_BLOGRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.BLOGRE_LEAVES.get(), 30, 60);
        flammableBlock(ModBlocks.BLOGRE_STAIRS.get(), 5, 20);
        flammableBlock(ModBlocks.BLOGRE_SLAB.get(), 5, 20);
        flammableBlock(ModBlocks.BLOGRE_FENCE.get(), 5, 20);
        flammableBlock(ModBlocks.BLOGRE_FENCE_GATE.get(), 5, 20);
        // Bookshelves take 30 and 20, six times as likely as planks to catch while keeping the
        // plank burn value.
        flammableBlock(ModBlocks.BLOGRE_BOOKSHELF.get(), 30, 20);

        // Each remaining wood set repeats the same eleven calls with the same values as the blogre
        // set.
        flammableBlock(ModBlocks.REDIGRE_PLANKS.get(), 5, 20);
        flammableBlock(ModBlocks.REDIGRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.REDIGRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_REDIGRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_REDIGRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.REDIGRE_LEAVES.get(), 30, 60);
        flammableBlock(ModBlocks.REDIGRE_STAIRS.get(), 5, 20);
        flammableBlock(ModBlocks.REDIGRE_SLAB.get(), 5, 20);
        flammableBlock(ModBlocks.REDIGRE_FENCE.get(), 5, 20);
        flammableBlock(ModBlocks.REDIGRE_FENCE_GATE.get(), 5, 20);
        flammableBlock(ModBlocks.REDIGRE_BOOKSHELF.get(), 30, 20);

        flammableBlock(ModBlocks.FLONRE_PLANKS.get(), 5, 20);
        flammableBlock(ModBlocks.FLONRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.FLONRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FLONRE_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FLONRE_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.FLONRE_LEAVES.get(), 30, 60);
        flammableBlock(ModBlocks.FLONRE_STAIRS.get(), 5, 20);
        flammableBlock(ModBlocks.FLONRE_SLAB.get(), 5, 20);
        flammableBlock(ModBlocks.FLONRE_FENCE.get(), 5, 20);
        flammableBlock(ModBlocks.FLONRE_FENCE_GATE.get(), 5, 20);
        flammableBlock(ModBlocks.FLONRE_BOOKSHELF.get(), 30, 20);

        flammableBlock(ModBlocks.FIRSUN_PLANKS.get(), 5, 20);
        flammableBlock(ModBlocks.FIRSUN_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.FIRSUN_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FIRSUN_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_FIRSUN_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.FIRSUN_LEAVES.get(), 30, 60);
        flammableBlock(ModBlocks.FIRSUN_STAIRS.get(), 5, 20);
        flammableBlock(ModBlocks.FIRSUN_SLAB.get(), 5, 20);
        flammableBlock(ModBlocks.FIRSUN_FENCE.get(), 5, 20);
        flammableBlock(ModBlocks.FIRSUN_FENCE_GATE.get(), 5, 20);
        flammableBlock(ModBlocks.FIRSUN_BOOKSHELF.get(), 30, 20);

        flammableBlock(ModBlocks.WILD_CHERRY_PLANKS.get(), 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.WILD_CHERRY_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_WILD_CHERRY_LOG.get(), 5, 5);
        flammableBlock(ModBlocks.STRIPPED_WILD_CHERRY_WOOD.get(), 5, 5);
        flammableBlock(ModBlocks.WILD_CHERRY_LEAVES.get(), 30, 60);
        flammableBlock(ModBlocks.WILD_CHERRY_STAIRS.get(), 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_SLAB.get(), 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_FENCE.get(), 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_FENCE_GATE.get(), 5, 20);
        flammableBlock(ModBlocks.WILD_CHERRY_BOOKSHELF.get(), 30, 20);

            //Alpha Wood
        flammableBlock(AlphaBlocks.ALPHA_WOODEN_PLANKS.get(), 5, 20);
        // Alpha wood uses the log pair and the alpha leaves use the leaf pair, matching the modded
        // wood sets above.
        flammableBlock(AlphaBlocks.ALPHA_WOOD.get(), 5, 5);
        flammableBlock(AlphaBlocks.ALPHA_LEAVES.get(), 30, 60);

        // Logged only after every call above returns. If a get() throws part way through, earlier
        // blocks keep their new values and this line is not reached.
        Exotelcraft.log("Added Flammables!");
    }
}
