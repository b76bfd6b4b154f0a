/*
 * Registers one block together with its item through BlockRegistrar when the class initializes.
 * Its id comes from a one-entry table filled by decodeChars, and it is built as a VoteBlock with
 * dirt map colour and gravel sound.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class DirtBlocks {
	private static String[] decodedStrings = new String[1];

	// decodes the block id and registers the block
	static {
		initStrings();
		// The lambda receives the properties built below and wraps them in a VoteBlock with
		// arguments 3 and 2.
		dirtBlock = BlockRegistrar.registerNamespacedCustomBlockWithItem(decodedStrings[0], (props) -> new VoteBlock(3, 2, props),
				((PropertiesFactory) BlockBehaviour.Properties.of()).createProperties(0.5F).sound(CustomSounds2.GRAVEL)
						.mapColor(MapColor.DIRT));
	}

	// fills the string table
	private static void initStrings() {
		decodedStrings[0] = decodeChars("".toCharArray(), 0x264eL, 0xdb89e6c1);
	}

	// string decoding function
	private static String decodeChars(char[] chars, long key, int seed) {
		int mask = 0x2c31e59c ^ seed;
		for (int index = 0; index < chars.length; index++) {
			int mixed = mask ^ (int) key ^ ~index;
			int offset = seed - index * chars.length;
			mask = index + (-(mixed ^ offset) * seed & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xff;
			seed = Integer.rotateLeft(seed, shift);
			key ^= shift;
		}
		return new String(chars);
	}

	/**
	 * Has no body; calling it forces the static block to run, which registers dirtBlock.
	 */
	public static void bootstrap() {
	}

	public static final TileBlock dirtBlock;

}
