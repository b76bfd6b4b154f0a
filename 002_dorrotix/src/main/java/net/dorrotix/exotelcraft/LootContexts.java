/*
 * Registers one loot-context parameter set that requires only the ORIGIN parameter, named by a
 * string built at class load. ORIGIN_PARAM_SET keeps the registered set for loot code that builds
 * contexts of this kind.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContexts {
	private static String[] LOOT_STRINGS = new String[1];
	public static final ContextKeySet ORIGIN_PARAM_SET;

	static {
		// Must come before register, which reads LOOT_STRINGS[0] as the set's name.
		initLootStrings();
		ORIGIN_PARAM_SET = LootContextParamSets.register(LOOT_STRINGS[0],
				params -> params.required(LootContextParams.ORIGIN));
	}

	// Decodes the characters in place with a key and salt that change per character.
	private static String decodeLootChars(char[] chars, long key, int salt) {
		// The starting state mixes a fixed constant with the salt, and each character's result
		// feeds the next, so order matters.
		int state = 0x6412C640 ^ salt;
		for (int index = 0; index < chars.length; index++) {
			int mixed = state ^ (int) key ^ ~index;
			int offset = salt - index * chars.length;
			state = index + (-(mixed ^ offset) * salt & ~index);
			chars[index] = (char) (chars[index] ^ state);
			int shift = index & 0xFF;
			salt = Integer.rotateLeft(salt, shift);
			key ^= shift;
		}
		return new String(chars);
	}

	private static void initLootStrings() {
		LOOT_STRINGS[0] = decodeLootChars("".toCharArray(), 0x3BAEL, 0x9F8BFAEE);
	}
}
