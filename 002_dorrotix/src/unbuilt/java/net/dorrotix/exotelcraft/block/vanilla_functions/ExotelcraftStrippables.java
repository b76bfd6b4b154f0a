/*
 * Pairs each of this mod's five wood families with its stripped counterpart, once for the log and
 * once for the wood block, giving ten pairs in total. The caller supplies the handler, so the code
 * that actually registers axe stripping can differ per platform while the list of pairs lives
 * here. Each pair is passed as unstripped block first, then stripped block.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExotelcraftConstants;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.world.level.block.Block;

public class ExotelcraftStrippables {
    /**
     * The handler receives the blocks exactly as they are currently stored in ModBlocks, so this
     * must be called after those fields are set.
     */
    public static void strippables(BiConsumer<Block, Block> handler)
    {
        ExotelcraftConstants.LOG.debug("Exotelcraft: Adding strippable Blocks...");
        handler.accept(ModBlocks.BLOGRE_LOG, ModBlocks.STRIPPED_BLOGRE_LOG);
        handler.accept(ModBlocks.BLOGRE_WOOD, ModBlocks.STRIPPED_BLOGRE_WOOD);
        handler.accept(ModBlocks.REDIGRE_LOG, ModBlocks.STRIPPED_REDIGRE_LOG);
        handler.accept(ModBlocks.REDIGRE_WOOD, ModBlocks.STRIPPED_REDIGRE_WOOD);
        handler.accept(ModBlocks.FLONRE_LOG, ModBlocks.STRIPPED_FLONRE_LOG);
        handler.accept(ModBlocks.FLONRE_WOOD, ModBlocks.STRIPPED_FLONRE_WOOD);
        handler.accept(ModBlocks.WILD_CHERRY_LOG, ModBlocks.STRIPPED_WILD_CHERRY_LOG);
        handler.accept(ModBlocks.WILD_CHERRY_WOOD, ModBlocks.STRIPPED_WILD_CHERRY_WOOD);
        handler.accept(ModBlocks.FIRSUN_LOG, ModBlocks.STRIPPED_FIRSUN_LOG);
        handler.accept(ModBlocks.FIRSUN_WOOD, ModBlocks.STRIPPED_FIRSUN_WOOD);
        ExotelMod.info("Added strippable Blocks...");
    }
}
