/*
 * Creates one world preset registry key from strings decoded in the static block. createKey takes
 * the path as its argument and reads the namespace from another slot of the same array. The static
 * block comes before WORLD_PRESET_KEY, so both slots are filled before the key is built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldPresets2 {
	private static String[] strings = new String[((int) -1962182166L | 0x8b0b79e8) - ((int) -1962182166L & 0x8b0b79e8)];

	static {
		// Each of the two decrypt calls gets a fresh char array and its own key seed. Reusing the
		// target and source locals carries nothing from one call to the next.
		String[] target = strings;
		char[] source = "".toCharArray();
		int keySeed = (int) -552758056L;
		target[(int) -1838688941L ^ -1838688941] = decrypt(source, 0xa49abe7eefff18cdL ^ 0xa49abe7eefffe0beL, (keySeed | 0x445499df) & (~1146395103 | ~keySeed));
		target = strings;
		source = "".toCharArray();
		keySeed = (int) -1604999822L;
		target[(int) -1893292639L ^ -1893292640] = decrypt(source, 0x3094b3ec8001741cL ^ 0x3094b3ec8001f8ccL, (keySeed | 0xef4ab5f5) - (keySeed & 0xef4ab5f5));
	}

	/**
	 * Static initializers run in the order they appear, so this line sees the slots filled above.
	 */
	public static final ResourceKey<WorldPreset> WORLD_PRESET_KEY = createKey(strings[(int) -3188828L & ~-3188828 | ~0x30a85b & ~(int) -3188828L]);

	private static ResourceKey<WorldPreset> createKey(String s) {
		// Identifier.fromNamespaceAndPath joins the namespace read from the array with the given
		// path. ResourceKey.create then places the result in the world preset registry.
		return ResourceKey.create(Registries.WORLD_PRESET, Identifier.fromNamespaceAndPath(strings[((int) -222555429L | 0xf2bc12da) - ((int) -222555429L & 0xf2bc12da)], s));
	}

	// Decodes an obfuscated string constant in place
	private static String decrypt(char[] chars, long o, int k) {
		int seed = (int) -2025415393L;
		int mask = (seed | 0x617ae1e2) - (seed & 0x617ae1e2);
		// a starts as k XOR a fixed mask.
		int a = (mask | k) & (~k | ~mask);
		for(int i = (int) ((long) -289287625 ^ -289287625); i < chars.length; i++) {
			int low = (int) o;
			int mixed = (a | low) & (~low | ~a);
			int indexMask = (int) ((long) 871762839 ^ -871762840);
			int maskedIndex = (i | indexMask) & (~indexMask | ~i);
			int combined = mixed & ~maskedIndex | maskedIndex & ~mixed;
			int offset = k - i * chars.length;
			a = i + ((~((combined | offset) & (~offset | ~combined)) + 1) * k & ~i);
			char c = chars[i];
			// c & ~a | a & ~c equals c XOR a, kept to 16 bits by the char cast.
			chars[i] = (char) (c & ~a | a & ~c);
			int shift = ((int) ((long) 342954779 ^ 342954980) | ~i) - ~i;
			// ~(shift - 1) equals -shift, so k is rotated left by shift bits for each character,
			// as in the other decrypt methods.
			int carried = k >>> ~(shift - 1);
			k = carried + (k << shift & ~carried);
			o ^= (long) shift;
		}

		return new String(chars);
	}
}
