/*
 * Registers axe-stripping block transforms for ten source and result pairs of mod blocks.
 * registerStrippables logs a message, appends one transform per pair through addStrippable, then
 * logs a second message. Each transform's rule matches the source block, provides its state
 * through a CopyPropertiesProvider for the result block, and plays the axe strip sound. Both log
 * texts come from a string table that the static block fills when the class loads.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.component.BlockTransformer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.CopyPropertiesProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedStateProvider;

public class StrippableBlocks {

    private static String[] lookupStrings;
    /**
     * Entries are appended in call order and duplicates are not checked. The lower-bounded
     * wildcard lets callers pass a list typed to any supertype of BlockTransformData.
     */
    public static void registerStrippables(List<? super BlockTransformer.BlockTransformData> transforms) {
        ExotelcraftMod.LOGGER.debug(lookupStrings[(int)(0x2052faa52ab190fbL ^ 0x2ab190fbL)]);
        StrippableBlocks.addStrippable(transforms, ModBlocks.warpedStemStairs, ModBlocks.warpedStemPillar);
        StrippableBlocks.addStrippable(transforms, ModBlocks.warpedHyphaePillar, ModBlocks.warpedStemPillarB);
        StrippableBlocks.addStrippable(transforms, ModBlocks.terracottaRedPillar, ModBlocks.terracottaRedPillarC);
        StrippableBlocks.addStrippable(transforms, ModBlocks.terracottaRedPillarB, ModBlocks.terracottaRedPillarD);
        StrippableBlocks.addStrippable(transforms, ModBlocks.purplePillar, ModBlocks.purplePillarC);
        StrippableBlocks.addStrippable(transforms, ModBlocks.purplePillarB, ModBlocks.purplePillarD);
        StrippableBlocks.addStrippable(transforms, ModBlocks.redPillar, ModBlocks.redPillarB);
        StrippableBlocks.addStrippable(transforms, ModBlocks.podzolPillar, ModBlocks.redPillarC);
        StrippableBlocks.addStrippable(transforms, ModBlocks2.strippableLogA, ModBlocks2.strippedLogA);
        StrippableBlocks.addStrippable(transforms, ModBlocks2.strippableLogB, ModBlocks2.strippedLogB);

        ExotelMod.info(lookupStrings[(0xd52b7908 & 0x2ad486f6) | (0xd52b7909 & 0x2ad486f7)]);
    }
    /**
     * Builds a rule-based provider with a single rule for source, wraps it in transform data with
     * the strip sound, and appends it to transforms.
     */
    private static void addStrippable(List<? super BlockTransformer.BlockTransformData> transforms, Block source, Block result) {
        RuleBasedStateProvider.Builder builder = RuleBasedStateProvider.builder();
        // The array handed to matchesBlocks holds source, so the rule fires for that block.
        Block[] matched = new Block[(int)(0xe03e9b60a6fab594L ^ 0xffffffffa6fab595L)];
        matched[(0x1e9c28ca | 0x1e9c28ca) & (0xe163d735 | 0xe163d735)] = source;
        transforms.add(BlockTransformer.BlockTransformData.builder(builder.ifTrueThenProvide(BlockPredicate.matchesBlocks(matched), new CopyPropertiesProvider(result)).build()).sound(SoundEvents.AXE_STRIP).build());
    }


    /**
     * Rewrites chars in place, XORing each with a rolling mask, the low 32 bits of key and ~i.
     * Mask and key advance every step, so each output char depends on its position and the seed.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = seed;
        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= mask ^ (int)key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    /**
     * These two entries are the messages logged at the start and end of registerStrippables.
     */
    private static void fillStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0x151a61673cb21306L ^ 0x65a611cb1d9ca0ceL, 1367756738);
        lookupStrings[1] = decodeString("".toCharArray(), 0xc065ddae2076b9aeL ^ 0xc7351b4a8a2b6996L, -1802323128);
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        // The length must cover both indexes read by registerStrippables.
        lookupStrings = new String[2];
        fillStrings();
    }
}
