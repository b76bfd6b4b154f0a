/*
 * Defines the mod's biome registry key and several small enums of string ids. The key is built
 * once at class load from the first string-table entry, through ExotelMod.makeLocation and
 * Registries.BIOME. Each enum's id field is its constant's name in lower case.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeKeys {
	public static final ResourceKey<net.minecraft.world.level.biome.Biome> biomeKey;

	private static ResourceKey<net.minecraft.world.level.biome.Biome> createKey(Identifier biomeID) {
		return ResourceKey.create(Registries.BIOME, biomeID);
	}

	
	private static String[] stringTable;

	// Decodes an obfuscated string literal in place.
	private static String decodeString(char[] ca, long xorKey, int addKey) {
		int currentValue = addKey;
		for (int i = 0; i < ca.length; i++) {
			// Each char is XORed with a rolling value, the key's low 32 bits and the complemented
			// index. Afterwards the rolling value is rotated left by 3 and mixed with the index
			// times a constant, and the key is XORed with the index.
			ca[i] ^= currentValue ^ (int) xorKey ^ ~i;
			currentValue = Integer.rotateLeft(currentValue, 3) ^ i * 1850440538;
			xorKey ^= (long)i;
		}
		return new String(ca);
	}

	private static void fillStringTable() {
		stringTable[0] = decodeString("".toCharArray(), 0x17ed13f0e106c0a7L ^ 0x6a60a9395c409a85L, -1249858502);
	}

	private static void initStringTable() {
		stringTable = new String[1];
		fillStringTable();
	}

	static {
		// The table must be filled first, since createKey reads stringTable[0] in the next line.
		BiomeKeys.initStringTable();
		biomeKey = createKey(ExotelMod.makeLocation(stringTable[0]));
	}
	// Provider ids, one per kind; the id is the constant's lower-case name.
	public enum Biome {
		CUSTOM, DEFAULT, FIXED, CLIMATE, SHORE;

		/**
		 * Locale.ROOT keeps the lowering independent of the default locale, so VORONOI_VARIANT
		 * always becomes voronoi_variant.
		 */
		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum Chunk {
		SURFACE, DEEP;

		// ChunkSettings' first and second defaults are the surface and deep chunk types' settings.
		public static final Chunk PRIMARY = SURFACE, SECONDARY = DEEP;

		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum BlockSource {
		RADIAL;

		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum CaveBiome {
		EXO, SINGLE, VORONOI, VORONOI_VARIANT;

		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum NoisePostProcessor {
		IDENTITY;

		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum SurfaceConfig {
		STONY_SHORE;

		public final String id = name().toLowerCase(java.util.Locale.ROOT);
	}
}
