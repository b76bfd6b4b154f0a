package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

/**
 * Holds a block resource key built from the class's encoded string table.
 *
 */
public class SnowyBlockRules {
	public static final ResourceKey<Block> BLOCK_KEY;

    /**
     * Creates a ResourceKey for a block within the namespace stored in the string table.
     *
     * @param path the block identifier path
     * @return the ResourceKey pointing to the corresponding block definition
     */
    private static ResourceKey<Block> createBlockKey(String path) {
        return ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath(decodedStrings[0], path)
        );
    }
	private static String[] decodedStrings;
	// Decodes an obfuscated string literal.
	private static String decodeString(char[] chars, long key, int seed) { int state = seed; for (int idx = 0; idx < chars.length; idx++) { chars[idx] ^= (char) ((state ^ (int) key) ^ ~idx); state = Integer.rotateLeft(state, 3) ^ idx * 1850440538; key ^= idx; } return new String(chars); }
	private static void fillStrings() { decodedStrings[0] = decodeString("".toCharArray(), 0x39C743F3862D8AE2L ^ 0xEF76175EF4E5BCD5L, -865457225); decodedStrings[1] = decodeString("".toCharArray(), 0xBB40138A8C5343A6L ^ 0x9AD29DB46F6CC1A9L, 1242220617); }
	private static void initStrings() { decodedStrings = new String[2]; fillStrings(); }
	static { initStrings(); BLOCK_KEY = createBlockKey(decodedStrings[1]); }
}
