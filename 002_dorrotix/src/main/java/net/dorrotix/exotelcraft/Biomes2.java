/*
 * Builds a fixed set of biome registry keys once, during class initialisation. The static block
 * first fills a string table by decoding each entry, then turns fifteen entries into keys under
 * the mod's namespace and seven into keys under the default namespace, each stored in its own
 * public constant. The order matters: initStrings must run before any key is made, because every
 * key reads its id from the table. bootstrap does nothing itself, and calling it only forces the
 * class to load and so runs that static block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Biomes2 {
	public static final ResourceKey<Biome> biomeKey01;
	public static final ResourceKey<Biome> biomeKey02;
	public static final ResourceKey<Biome> biomeKey03;
	public static final ResourceKey<Biome> biomeKey04;
	public static final ResourceKey<Biome> biomeKey05;
	public static final ResourceKey<Biome> biomeKey06;
	public static final ResourceKey<Biome> biomeKey07;
	public static final ResourceKey<Biome> biomeKey08;
	public static final ResourceKey<Biome> biomeKey09;
	public static final ResourceKey<Biome> biomeKey10;
	public static final ResourceKey<Biome> biomeKey11;
	/**
	 * Indexed by table position, which does not follow the key numbering; biomeKey01, for example,
	 * takes entry 17.
	 */
	private static String[] encodedStrings;
	public static final ResourceKey<Biome> biomeKey12;
	public static final ResourceKey<Biome> biomeKey13;
	public static final ResourceKey<Biome> biomeKey14;
	public static final ResourceKey<Biome> biomeKey15;
	public static final ResourceKey<Biome> biomeKey16;
	public static final ResourceKey<Biome> biomeKey17;
	public static final ResourceKey<Biome> biomeKey18;
	public static final ResourceKey<Biome> biomeKey19;
	public static final ResourceKey<Biome> biomeKey20;
	public static final ResourceKey<Biome> biomeKey21;
	public static final ResourceKey<Biome> biomeKey22;

	static {
		// Sized to 22, one slot per key; initStrings writes every index from 0 to 21.
		encodedStrings = new String[22];
		initStrings();
		// Table index and constant are paired by hand, so moving an entry to another index changes
		// which constant it names.
		biomeKey01 = modBiomeKey(encodedStrings[17]);
		biomeKey12 = modBiomeKey(encodedStrings[21]);
		biomeKey05 = modBiomeKey(encodedStrings[9]);
		biomeKey22 = modBiomeKey(encodedStrings[10]);
		biomeKey17 = modBiomeKey(encodedStrings[0]);
		biomeKey07 = modBiomeKey(encodedStrings[11]);
		biomeKey14 = modBiomeKey(encodedStrings[2]);
		biomeKey21 = modBiomeKey(encodedStrings[8]);
		biomeKey09 = modBiomeKey(encodedStrings[19]);
		biomeKey04 = modBiomeKey(encodedStrings[16]);
		biomeKey02 = modBiomeKey(encodedStrings[7]);
		biomeKey11 = modBiomeKey(encodedStrings[5]);
		biomeKey19 = modBiomeKey(encodedStrings[6]);
		biomeKey10 = modBiomeKey(encodedStrings[18]);
		biomeKey18 = modBiomeKey(encodedStrings[15]);
		// From here on the ids are resolved in the default namespace rather than the mod's.
		biomeKey03 = vanillaBiomeKey(encodedStrings[13]);
		biomeKey16 = vanillaBiomeKey(encodedStrings[3]);
		biomeKey13 = vanillaBiomeKey(encodedStrings[1]);
		biomeKey08 = vanillaBiomeKey(encodedStrings[12]);
		biomeKey15 = vanillaBiomeKey(encodedStrings[14]);
		biomeKey20 = vanillaBiomeKey(encodedStrings[20]);
		biomeKey06 = vanillaBiomeKey(encodedStrings[4]);
	}

	public static void bootstrap() {
	}

	// Fills the string table with the decoded biome names
	private static void initStrings() {
		// Each seed and key argument is the XOR of two constants, and the decoded result is stored
		// at the index it is assigned to.
		encodedStrings[0] = decodeString("".toCharArray(), 0x89cde8c2030bc8bdL ^ 0x89cde8c2030aaa6fL, -2013323948 ^ 0x52ab543a);
		encodedStrings[1] = decodeString("".toCharArray(), 0xc3fcfd04742d8d68L ^ 0xc3fcfd04742dd3f0L, -227463501 ^ 0x4003bf62);
		encodedStrings[2] = decodeString("".toCharArray(), 0x481fc1c06420c5cfL ^ 0x481fc1c06420d768L, -1396985619 ^ 0x35573e4f);
		encodedStrings[3] = decodeString("".toCharArray(), 0x8fde2c296e28200eL ^ 0x8fde2c296e28466aL, 1938555727 ^ 0x7ff875eb);
		encodedStrings[4] = decodeString("".toCharArray(), 0x46fc313bdecac8a5L ^ 0x46fc313bdeca3f75L, 112938701 ^ 0xb0380f42);
		encodedStrings[5] = decodeString("".toCharArray(), 0x46e24698f2df0c84L ^ 0x46e24698f2de3a0eL, 1836857358 ^ 578385172);
		encodedStrings[6] = decodeString("".toCharArray(), 0x1fdce93d46a84519L ^ 0x1fdce93d46a80230L, 955090241 ^ -1879157174);
		encodedStrings[7] = decodeString("".toCharArray(), 0x9d1d0b8dd93ead1eL ^ 0x9d1d0b8dd93fe0b6L, 56177530 ^ 751848955);
		encodedStrings[8] = decodeString("".toCharArray(), 0x430444d93050c707L ^ 0x430444d93051833fL, 592755080 ^ 0xb2c679a0);
		encodedStrings[9] = decodeString("".toCharArray(), 0x6c5623ec78be8274L ^ 0x6c5623ec78bed610L, 576863338 ^ 0xc27d4e05);
		encodedStrings[10] = decodeString("".toCharArray(), 0xd35a76dfa3d7eb2aL ^ 0xd35a76dfa3d7c4e4L, -879964292 ^ 0x63e065ee);
		encodedStrings[11] = decodeString("".toCharArray(), 0x88197fd99fa33b07L ^ 0x88197fd99fa22c1fL, 714276476 ^ 0x177d06f0);
		encodedStrings[12] = decodeString("".toCharArray(), 0xb38773f0a16b556eL ^ 0xb38773f0a16a17d5L, 1689275236 ^ 0xbeaa7417);
		encodedStrings[13] = decodeString("".toCharArray(), 0xcc6a0e6ce90dd49eL ^ 0xcc6a0e6ce90cbb52L, 2100556473 ^ -1912857440);
		encodedStrings[14] = decodeString("".toCharArray(), 0x58dd77aa16867b5L ^ 0x58dd77aa16839b5L, -1731762963 ^ 1568019465);
		encodedStrings[15] = decodeString("".toCharArray(), 0xb29683446e4d8b2eL ^ 0xb29683446e4cc8caL, 1829635222 ^ 0xfbdf4535);
		encodedStrings[16] = decodeString("".toCharArray(), 0x2b603f41c3890c3aL ^ 0x2b603f41c3890724L, 676300163 ^ 0xa863a270);
		encodedStrings[17] = decodeString("".toCharArray(), 0xea602e3173854a0eL ^ 0xea602e3173853ba5L, 801772175 ^ 611153527);
		encodedStrings[18] = decodeString("".toCharArray(), 0x8325395c6ebabca8L ^ 0x8325395c6ebaf008L, 135150167 ^ -826530399);
		encodedStrings[19] = decodeString("".toCharArray(), 0x5cb194a28b96d278L ^ 0x5cb194a28b97d925L, -1867187009 ^ 1944318071);
		encodedStrings[20] = decodeString("".toCharArray(), 0xf457e354d865ee1dL ^ 0xf457e354d864c188L, 226280237 ^ 741189871);
		encodedStrings[21] = decodeString("".toCharArray(), 0x5e887f6dd1b6eb5fL ^ 0x5e887f6dd1b6cc2dL, -1415356324 ^ 0xf10bd25e);
	}

	// XOR-decodes the characters in place with a rolling key
	private static String decodeString(char[] chars, long seed, int key) {
		// The starting mask mixes a fixed constant with key, and the loop then derives a fresh
		// mask for every character from the running mask, the low 32 bits of seed, the index and
		// the array length.
		int mask = (1109020101 ^ 16923381) ^ key;
		for (int index = 0; index < chars.length; index++) {
			int mixed = mask ^ (int) seed ^ ~index;
			int spread = key - index * chars.length;
			mask = index + (-(mixed ^ spread) * key & ~index);
			// The char cast keeps only the low 16 bits of mask, so the higher bits have no effect
			// on the output.
			chars[index] = (char) (chars[index] ^ mask);
			// shift stays in 0 to 255, and Java uses only its low five bits as a shift count, so
			// 32 acts like 0.
			int shift = index & 0xff;
			// key >>> -shift shifts right by 32 minus shift, which moves the top shift bits of key
			// down to the bottom.
			int rotated = key >>> -shift;
			// Adding the two parts acts as an OR because they share no set bits, giving a left
			// rotate; at index 1, key 0x80000001 gives rotated 1, key << 1 gives 2, and key
			// becomes 3.
			key = rotated + (key << shift & ~rotated);
			// Only the low eight bits of seed change here, because shift never exceeds 255.
			seed ^= shift;
		}
		// The array passed in is overwritten before its contents are copied into the returned
		// String.
		return new String(chars);
	}

	/**
	 * Resolves the id in the default namespace.
	 */
	private static ResourceKey<Biome> vanillaBiomeKey(String id) {
		return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(id));
	}

	/**
	 * Only the registry is fixed here; ExotelMod.makeLocation builds the identifier from the id.
	 */
	private static ResourceKey<Biome> modBiomeKey(String id) {
		return ResourceKey.create(Registries.BIOME, ExotelMod.makeLocation(id));
	}

}
