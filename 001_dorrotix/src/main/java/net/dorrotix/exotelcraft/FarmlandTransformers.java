/*
 * Registers hoe-till transformations. addTransformers appends one entry per source block to a list
 * the caller supplies, and logs before and after. Six source blocks turn into tilledBlock and four
 * into altTilledBlock. Each entry applies only when the block directly above matches the air tag,
 * plays the hoe till sound, and lists the downward face as disallowed.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class FarmlandTransformers {
    public static void addTransformers(List<? super BlockTransformer.BlockTransformData> transformers) {
        // The index evaluates to 0, so this logs the first stored message before any entry is
        // added.
        ExotelcraftMod.LOGGER.debug(encryptedStrings[(0x86f17f2a | 0x86f17f2a) & (0x790e80d5 | 0x790e80d5)]);
        // These six share one result; their order sets their order in the caller's list.
        addTransformer(transformers, ModBlocks2.rootedDirtVariant, ModBlocks2.tilledBlock);
        addTransformer(transformers, ModBlocks2.warpedNyliumBlock, ModBlocks2.tilledBlock);
        addTransformer(transformers, ModBlocks2.tillableBlockA, ModBlocks2.tilledBlock);
        addTransformer(transformers, ModBlocks2.tillableBlockB, ModBlocks2.tilledBlock);
        addTransformer(transformers, ModBlocks2.tillableBlockC, ModBlocks2.tilledBlock);
        addTransformer(transformers, ModBlocks2.tillableBlockD, ModBlocks2.tilledBlock);

        // These four turn into altTilledBlock instead of tilledBlock.
        addTransformer(transformers, ModBlocks2.altTillableBlockA, ModBlocks2.altTilledBlock);
        addTransformer(transformers, ModBlocks2.altTillableBlockB, ModBlocks2.altTilledBlock);
        addTransformer(transformers, ModBlocks2.altTillableBlockC, ModBlocks2.altTilledBlock);
        addTransformer(transformers, ModBlocks2.altTillableBlockD, ModBlocks2.altTilledBlock);
        // Evaluated with & before |, the index comes to 1; it is logged once all ten entries are
        // in the list.
        ExotelMod.info(encryptedStrings[0xb76dd402 & 0x48922bfc | 0xb76dd403 & 0x48922bfd]);
    }

    /**
     * The lower-bounded wildcard lets callers pass a list of any supertype of BlockTransformData.
     */
    private static void addTransformer(List<? super BlockTransformer.BlockTransformData> transformers, Block source, Block result) {
        transformers.add(
                BlockTransformer.BlockTransformData.builder(
                                BlockPredicate.allOf(BlockPredicate.matchesBlocks(source), BlockPredicate.matchesTag(Direction.UP, BlockTags.AIR)), result
                        )
                        .sound(SoundEvents.HOE_TILL)
                        .disallowedFaces(List.of(Direction.DOWN))
                        .build()
        );
    }

    // ===== DECRYPTED STRING STORAGE =====
    private static String[] encryptedStrings;

    // ===== DECRYPTION METHODS =====
    private static String decrypt(char[] encryptedChars, long key, int seed) {
        // Works on the passed array in place, XORing each char with the running state, the low 32
        // bits of key and the bitwise complement of its index.
        int state = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            int keyByte = (int) (key);
            encryptedChars[i] ^= state ^ keyByte ^ (~i);
            // Each step rotates the state left by three bits and mixes in the index times a
            // constant, with int overflow wrapping.
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }

    // ===== STRING FILLER =====
    private static void fillStrings() {
        // Slot 0 is the message logged at debug level before any entry is added.
        encryptedStrings[0] = decrypt("".toCharArray(), 0x6e7e491faae3421L ^ 0x30bce3971c5ae4a0L, -1_163_695_443);

        // Slot 1 is passed to ExotelMod.info after the last entry is added.
        encryptedStrings[1] = decrypt("".toCharArray(), 0x27be5b5c84892cbdL ^ 0xe53a32ba8f35bb87L, -287_074_079);
    }

    // ===== INIT METHOD =====
    private static void initStrings() {
        // Two slots, matching the two writes in fillStrings.
        encryptedStrings = new String[2];
        fillStrings();
    }

    // ===== STATIC INITIALIZATION BLOCK =====
    static {
        // Fills the table when the class loads, before addTransformers can read from it.
        initStrings();
    }
}
