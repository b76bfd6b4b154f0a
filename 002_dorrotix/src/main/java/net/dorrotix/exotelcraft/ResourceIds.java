/*
 * Holds three identifiers sharing one namespace, built once when the class loads. The static
 * initializer first fills the string table, then pairs entry 0 as namespace with entries 1 to 3 as
 * paths.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class ResourceIds {
   public static final Identifier TODO_LOCATION;
   public static final Identifier TODO_LOCATION_B;
   public static final Identifier TODO_LOCATION_C;
	private static String[] strings = new String[4];
	private static void initStrings() {
		strings[0] = decodeString("".toCharArray(), 0x100C5L, 0xA5A49989);
		strings[1] = decodeString("".toCharArray(), 0x84D4L, 0xB0E50242);
		strings[2] = decodeString("".toCharArray(), 0xFA0L, 0x6E5DF95C);
		strings[3] = decodeString("".toCharArray(), 0xA3BDL, 0xE3638EEB);
	}
	// Decodes the characters in place; the mask depends on the key, the seed and the position.
	private static String decodeString(char[] chars, long key, int seed) {
		int mask = 0x4BD63A22 ^ seed;
		for (int index = 0; index < chars.length; index++) {
			// Each mask comes from the previous mask, the key, the index and the current seed, so
			// every position depends on all earlier steps.
			int mixed = mask ^ (int) key ^ ~index;
			int offset = seed - index * chars.length;
			mask = index + (-(mixed ^ offset) * seed & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xFF;
			// The rotation distance is the index masked to eight bits, so at index 0 the seed
			// stays unchanged.
			seed = Integer.rotateLeft(seed, shift);
			key ^= shift;
		}
		return new String(chars);
	}
	static {
		// Must run before the identifiers are built, because they read the table it fills.
		initStrings();
		TODO_LOCATION = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
		TODO_LOCATION_C = Identifier.fromNamespaceAndPath(strings[0], strings[3]);
		TODO_LOCATION_B = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
	}

}
