/*
 * Builds one biome registry key from a string decoded when the class loads. Java runs static
 * initializers in the order they appear, so the array is created first, then the static block
 * fills it, then EXOTIC_BIOME_KEY reads a slot of it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ExoBiomes
{
	private static String[] strings = new String[((int) 413839943L | 0x18aab246) - ((int) 413839943L & 0x18aab246)];

	static {
		// Must stay above EXOTIC_BIOME_KEY. If it moved below, the slot would still be null when
		// the key is created.
		initStrings();
	}

	public static final ResourceKey<Biome> EXOTIC_BIOME_KEY = createBiomeKey(ExotelMod.makeLocation(strings[(int) 846835713L ^ 846835713]));

	private static void initStrings() {
		strings[(int) 391417280L & ~391417280 | 0x17548dc0 & ~(int) 391417280L] = decrypt("".toCharArray(), 0xefb19ab8a554f84bL ^ 0xefb19ab8a5547a24L, (int) ((long) 1020330820 ^ 490653838));
	}

	private static ResourceKey<Biome> createBiomeKey(Identifier s) {
		// Places the identifier in the biome registry as a typed key.
		return ResourceKey.create(Registries.BIOME, s);
	}

	// Decodes an obfuscated string constant in place
	private static String decrypt(char[] chars, long o, int k) {
		int mask = (int) ((long) -846804995 ^ -1509950905);
		int a = mask & ~k | k & ~mask;
		int start = (int) 359401569L;
		// Rewrites each character in place by XOR with a running value a, which mixes the current
		// k, the low 32 bits of o and the index. After each character, k is rotated left by shift
		// bits and o is XORed with shift, so every character depends on the steps before it.
		for(int i = start & ~359401569 | 0x156c0861 & ~start; i < chars.length; i++) {
			int low = (int) o;
			int mixed = a & ~low | low & ~a;
			int indexSeed = (int) -2101882116L;
			int indexMask = (indexSeed | 0x7d482d03) - (indexSeed & 0x7d482d03);
			int maskedIndex = (i | indexMask) & (~indexMask | ~i);
			int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
			int offset = k - i * chars.length;
			a = i + ((~(combined & ~offset | offset & ~combined) + 1) * k & ~i);
			char c = chars[i];
			chars[i] = (char) ((c | a) - (c & a));
			int shiftSeed = (int) -513304896L;
			int shift = ((shiftSeed | 0xe167963f) & (~-513305025 | ~shiftSeed) | ~i) - ~i;
			int carried = k >>> ~shift + 1;
			k = carried + (k << shift & ~carried);
			o ^= (long) shift;
		}

		return new String(chars);
	}
}
