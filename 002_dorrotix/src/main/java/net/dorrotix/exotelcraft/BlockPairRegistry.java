/*
 * Hands ten fixed pairs of ModBlocks fields to a consumer supplied by the caller and logs one
 * message before the pairs and one after. The messages come from a static array that a static
 * initializer fills once, so it is ready before registerBlockPairs can run. The decoder rewrites a
 * char array in place with a state, key and seed that change at every index.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiConsumer;

import net.minecraft.world.level.block.Block;

public class BlockPairRegistry {

    /**
     * Passes each pair of related blocks to the given consumer.
     */
    public static void registerBlockPairs(BiConsumer<Block, Block> registerBlockPair) {
        ModCommon.LOGGER.debug(decodedStrings[0]);

        registerBlockPair.accept(ModBlocks.firstBlockA, ModBlocks.firstBlockB);
        registerBlockPair.accept(ModBlocks.secondBlockA, ModBlocks.secondBlockB);
        registerBlockPair.accept(ModBlocks.thirdBlockA, ModBlocks.thirdBlockB);
        registerBlockPair.accept(ModBlocks.fourthBlockA, ModBlocks.fourthBlockB);
        registerBlockPair.accept(ModBlocks.fifthBlockA, ModBlocks.fifthBlockB);
        registerBlockPair.accept(ModBlocks.sixthBlockA, ModBlocks.sixthBlockB);
        registerBlockPair.accept(ModBlocks.seventhBlockA, ModBlocks.seventhBlockB);
        registerBlockPair.accept(ModBlocks.eighthBlockA, ModBlocks.eighthBlockB);
        registerBlockPair.accept(ModBlocks.ninthBlockA, ModBlocks.ninthBlockB);
        registerBlockPair.accept(ModBlocks.tenthBlockA, ModBlocks.tenthBlockB);

        ExotelMod.info(decodedStrings[1]);
    }

    // ============================================
    // String Decoder
    // ============================================

    private static String[] decodedStrings = new String[2];

    static {
        decodeStringConstants();
    }

    // Decodes the given characters in place with a rolling key
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = (int) ((long) -829985724 ^ -1328156272);
        int state = (mask | seed) & (~seed | ~mask);
        for (int index = 0; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int indexMask = (int) ((long) -1817488410 ^ 1817488409);
            int maskedIndex = (index | indexMask) - (index & indexMask);
            int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
            int offset = seed - index * chars.length;
            state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
            char c = chars[index];
            // The AND and NOT expression works out to c XOR state.
            chars[index] = (char) (c & ~state | state & ~c);
            int shift = ((int) ((long) 1924348964 ^ 1924349147) | ~index) - ~index;
            int rotated = seed >>> ~(shift - 1);
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Runs once from the static initializer, and each entry has its own key and seed.
     */
    private static void decodeStringConstants() {
        decodedStrings[0] = decodeString("".toCharArray(), 0xb566ce99c2ef1921L ^ 0xb566ce99c2ef5bffL,
                (1358757427 | 0x43cdb2a4) - (1358757427 & 0x43cdb2a4));
        decodedStrings[1] = decodeString("".toCharArray(), 0x9a6c939332361c3eL ^ 0x9a6c939332373882L,
                154269120 & ~1466813524 | 0x576dcc54 & ~154269120);
    }

}
