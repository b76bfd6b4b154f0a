/*
 * Holds a block state and two integer providers as a feature configuration, and builds a codec
 * that reads and writes them as three named fields. The static block fills the key table before
 * the codec is built, so the field lookups see values that are already set. The codec's apply step
 * passes the decoded fields to the constructor by position.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class BlockStateIntProviderConfig implements FeatureConfiguration {
	private static String[] decodedStrings = new String[3];

	public static final Codec<BlockStateIntProviderConfig> CODEC;

	static {
		initStrings();
		// The spread provider's codec only accepts providers whose range falls within 0 to 3, and
		// the height provider's codec within 1 to 20. A provider outside those bounds fails to
		// decode and never reaches the constructor.
		CODEC = RecordCodecBuilder.create(instance ->
			instance.group(BlockState.CODEC.fieldOf(decodedStrings[2]).forGetter(config -> config.blockState),
					IntProvider.codec(0, 3)
							.fieldOf(decodedStrings[0])
							.forGetter(config -> config.spreadProvider),
					IntProvider.codec(1, 20).fieldOf(decodedStrings[1]).forGetter(config -> config.heightProvider))
					.apply(instance, BlockStateIntProviderConfig::new));
	}


	private final BlockState blockState;
	public BlockState getBlockState(){return this.blockState;}

	private final IntProvider heightProvider;
	public IntProvider getHeightProvider() {
		return this.heightProvider;
	}

	private final IntProvider spreadProvider;
	public IntProvider getSpreadProvider() {
		return this.spreadProvider;
	}

	/**
	 * The parameter order (state, spread, height) must match the order of the codec's group,
	 * because apply passes the decoded fields by position, not by name.
	 */
	public BlockStateIntProviderConfig(BlockState blockState, IntProvider spreadProvider, IntProvider heightProvider) {
		this.spreadProvider = spreadProvider;
		this.heightProvider = heightProvider;
		this.blockState = blockState;
	}

	// Decodes an obfuscated string in place from the given seeds.
	private static String decryptString(char[] chars, long magic, int key) {
		// Each character is XORed with a mask that is recomputed from the previous mask, the
		// index, the array length and the changing key and magic values. Every output character
		// therefore depends on the full seed pair. The caller's array is overwritten.
		int mask = 0xFDACD5C4 ^ key;
		for (int i = 0; i < chars.length; i++) {
			int mixed = mask ^ (int) magic ^ ~i;
			int offset = key - i * chars.length;
			mask = i + (-(mixed ^ offset) * key & ~i);
			chars[i] = (char) (chars[i] ^ mask);
			int shift = i & 0xFF;
			key = Integer.rotateLeft(key, shift);
			magic ^= shift;
		}
		return new String(chars);
	}

	private static void initStrings() {
		decodedStrings[0] = decryptString("".toCharArray(), 0x606DL, 0xE4E2C733);
		decodedStrings[1] = decryptString("".toCharArray(), 0xF47EL, 0x7FF50429);
		decodedStrings[2] = decryptString("".toCharArray(), 0x929BL, 0x6EEB8E46);
	}
}
