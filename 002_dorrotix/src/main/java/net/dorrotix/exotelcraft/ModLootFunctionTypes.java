/*
 * Registers one loot item function type, backed by CustomLootFunction's codec, when the class
 * initialises. Its id comes from a single decoded string, so initStrings has to run before
 * registerFunctionType in the static block. bootstrap is empty, and calling it only ensures that
 * the class, and with it the registration, has loaded.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

public class ModLootFunctionTypes {
	private static String[] encodedStrings;
	public static final LootItemFunctionType<CustomLootFunction> customFunctionType;

	static {
		encodedStrings = new String[1];
		initStrings();
		// A static initialiser runs once per class loader, so this registration happens a single
		// time.
		customFunctionType = registerFunctionType(encodedStrings[0], CustomLootFunction.CODEC);
	}

	private static <T extends LootItemFunction> LootItemFunctionType<T> registerFunctionType(String id, MapCodec<T> codec) {
		// The id goes into the default namespace rather than the mod's, and the new type wraps the
		// given codec.
		return Registry.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, Identifier.withDefaultNamespace(id), new LootItemFunctionType<>(codec));
	}

	// XOR-decodes the characters in place with a rolling key
	private static String decodeString(char[] chars, long seed, int key) {
		// Same routine as in the biome key table, differing only in the constant mixed into the
		// starting mask.
		int mask = (1958672845 ^ -494720077) ^ key;
		for (int index = 0; index < chars.length; index++) {
			int mixed = mask ^ (int) seed ^ ~index;
			int spread = key - index * chars.length;
			mask = index + (-(mixed ^ spread) * key & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xff;
			int rotated = key >>> -shift;
			key = rotated + (key << shift & ~rotated);
			seed ^= shift;
		}
		return new String(chars);
	}

	public static void bootstrap() {
	}

	// Fills the string table with the decoded function name
	private static void initStrings() {
		encodedStrings[0] = decodeString("".toCharArray(), 0x35cbae7806ecf9ccL ^ 0x35cbae7806edc5d3L, 1989092482 ^ 1117119515);
	}

}
