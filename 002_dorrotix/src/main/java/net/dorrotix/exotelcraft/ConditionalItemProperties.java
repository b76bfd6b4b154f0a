/*
 * Registers three conditional item-model property codecs with a late-bound id mapper, each under
 * an identifier that pairs a shared namespace entry with its own path entry from a static string
 * table. The static initializer fills the table once, so registerProperties relies on class
 * initialization having finished and on the fixed index layout: entry 0 is the namespace, entries
 * 1 to 3 are paths.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public class ConditionalItemProperties {
	/**
	 * Allocated before the static block runs, because static initializers execute in textual
	 * order.
	 */
	private static String[] itemStringTable = new String[4];

	static {
		initItemStrings();
	}

	private static void initItemStrings() {
		itemStringTable[0] = decryptItemStrings("".toCharArray(), 
			0x0F6193AF8B172EC1L ^ 0x0F6193AF8B17DD6FL, -227334192 ^ -1082323616);

		itemStringTable[1] = decryptItemStrings("".toCharArray(), 
			0x54C53DB55E5CE87CL ^ 0x54C53DB55E5C4C3EL, -2016981994 ^ 891561735);

		itemStringTable[2] = decryptItemStrings("".toCharArray(), 
			0x564E7B3F65BA77A3L ^ 0x564E7B3F65BAE5C1L, 1067088696 ^ 98505130);

		itemStringTable[3] = decryptItemStrings("".toCharArray(), 
			0xB1C52BE04B874DD1L ^ 0xB1C52BE04B873A30L, -1711694194 ^ 0x3D4264D6);
	}

	// Decodes one entry of the string table in place
	private static String decryptItemStrings(char[] chars, long seed, int magic) {
		int state = 0x25FD7C47 ^ magic;
		for (int i = 0; i < chars.length; i++) {
			int mixed = state ^ (int)seed;
			int index = ~i;
			mixed = mixed ^ index;
			int k = magic - i * chars.length;
			state = i | (-(mixed ^ k) * magic);
			// The compound assignment narrows the int state to char, so only its low 16 bits
			// change the character.
			chars[i] ^= state;
			int shiftAmount = i & 0xFF;
			// Rotates magic left by i mod 32, since Java masks int shift counts to five bits; at i
			// = 0 it stays unchanged.
			magic = (magic << shiftAmount) | (magic >>> -shiftAmount);
			seed ^= shiftAmount;
		}
		return new String(chars);
	}

	/**
	 * Codec order matches table entries 1, 2 and 3.
	 */
	public static void registerProperties(ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> idMapper) {
		idMapper.put(Identifier.fromNamespaceAndPath(itemStringTable[0], itemStringTable[1]), 
			DataFlagCondition.CODEC);

		idMapper.put(Identifier.fromNamespaceAndPath(itemStringTable[0], itemStringTable[2]), 
			IsCarriedProperty.CODEC);

		idMapper.put(Identifier.fromNamespaceAndPath(itemStringTable[0], itemStringTable[3]),
			ComponentFlagProperty.CODEC);
	}
}
