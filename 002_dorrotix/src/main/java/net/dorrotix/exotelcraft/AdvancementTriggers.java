/*
 * Registers the mod's advancement criterion triggers in the game's trigger-type registry and keeps
 * each registered instance in a public static final field for other code to use. Class
 * initialization drives everything: the static block first fills a 21-entry name table through
 * decodeChars, then passes each name with a new trigger to registerTrigger. Two more triggers with
 * literal names register afterwards from their own field initializers. Calling the empty bootstrap
 * method is what starts this initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.criterion.ConsumeItemTrigger;
import net.minecraft.advancements.criterion.ItemUsedOnLocationTrigger;
import net.minecraft.advancements.criterion.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class AdvancementTriggers {
	/**
	 * Holds the trigger ids in slots 0 to 20; its initializer comes before the static block in the
	 * source, so the array exists before initStrings writes into it.
	 */
	private static String[] decodedStrings = new String[21];

	// decodes the trigger ids and registers every trigger
	static {
		// Must run before any registration below, because every registerTrigger call reads a table
		// slot and would otherwise receive null.
		initStrings();
		// Slots are read out of order, so each field's id comes from the slot named on its own
		// line, not from its position in the list.
		firstPlayerTrigger = registerTrigger(decodedStrings[9], new PlayerTrigger());
		secondPlayerTrigger = registerTrigger(decodedStrings[18], new PlayerTrigger());
		thirdPlayerTrigger = registerTrigger(decodedStrings[1], new PlayerTrigger());
		fourthPlayerTrigger = registerTrigger(decodedStrings[15], new PlayerTrigger());
		entityTrigger = registerTrigger(decodedStrings[8], new EntityTrigger());
		itemTrigger = registerTrigger(decodedStrings[12], new ItemUsedTrigger());
		fifthPlayerTrigger = registerTrigger(decodedStrings[11], new PlayerTrigger());
		sixthPlayerTrigger = registerTrigger(decodedStrings[10], new PlayerTrigger());
		seventhPlayerTrigger = registerTrigger(decodedStrings[17], new PlayerTrigger());
		eighthPlayerTrigger = registerTrigger(decodedStrings[19], new PlayerTrigger());
		ninthPlayerTrigger = registerTrigger(decodedStrings[16], new PlayerTrigger());
		locationTrigger = registerTrigger(decodedStrings[4], new DistanceTrigger());
		customTriggerDefault = registerTrigger(decodedStrings[6], new PlayerActionTrigger());
		customTriggerSimple = registerTrigger(decodedStrings[14], new PlayerActionTrigger());
		tenthPlayerTrigger = registerTrigger(decodedStrings[5], new PlayerTrigger());
		eleventhPlayerTrigger = registerTrigger(decodedStrings[2], new PlayerTrigger());
		customTriggerNoArg = registerTrigger(decodedStrings[13], new PlayerActionTrigger());
		customTriggerPlain = registerTrigger(decodedStrings[7], new PlayerActionTrigger());
		customTriggerEmpty = registerTrigger(decodedStrings[3], new PlayerActionTrigger());
		itemUsedOnLocationTrigger = AdvancementTriggers.registerTrigger(decodedStrings[0], new ItemUsedOnLocationTrigger());
		consumeItemTrigger = registerTrigger(decodedStrings[20], new ConsumeItemTrigger());
	}

	// fills the string table
	private static void initStrings() {
		decodedStrings[0] = decodeChars("".toCharArray(), 0x41f7L, 0x82072fdc);
		decodedStrings[1] = decodeChars("".toCharArray(), 0xf7e7L, 0x98b7a9e3);
		decodedStrings[2] = decodeChars("".toCharArray(), 0x5816L, 0xd372934f);
		decodedStrings[3] = decodeChars("".toCharArray(), 0xcdc1L, 0xaf7c3b35);
		decodedStrings[4] = decodeChars("".toCharArray(), 0x6e12L, 0x5f6719e3);
		decodedStrings[5] = decodeChars("".toCharArray(), 0x16a65L, 0x97562e9a);
		decodedStrings[6] = decodeChars("".toCharArray(), 0xb12cL, 0x99603d28);
		decodedStrings[7] = decodeChars("".toCharArray(), 0x2918L, 0xcc949b61);
		decodedStrings[8] = decodeChars("".toCharArray(), 0x18206L, 0xfe91a519);
		decodedStrings[9] = decodeChars("".toCharArray(), 0x6b80L, 0xe30aa61b);
		decodedStrings[10] = decodeChars("".toCharArray(), 0x108a2L, 0xab19031b);
		decodedStrings[11] = decodeChars("".toCharArray(), 0x582cL, 0x19f6a08d);
		decodedStrings[12] = decodeChars("".toCharArray(), 0x15dcL, 0xa78989e3);
		decodedStrings[13] = decodeChars("".toCharArray(), 0xa771L, 0x94e69bd1);
		decodedStrings[14] = decodeChars("".toCharArray(), 0xc221L, 0xf652617a);
		decodedStrings[15] = decodeChars("".toCharArray(), 0x13c74L, 0x4c38cc16);
		decodedStrings[16] = decodeChars("".toCharArray(), 0x9b85L, 0xbbda4fec);
		decodedStrings[17] = decodeChars("".toCharArray(), 0x13a4dL, 0xdab770cd);
		decodedStrings[18] = decodeChars("".toCharArray(), 0x8b04L, 0xe28ad5df);
		decodedStrings[19] = decodeChars("".toCharArray(), 0xcb0eL, 0xd13f1d99);
		decodedStrings[20] = decodeChars("".toCharArray(), 0x8ee1L, 0x36c5cd25);
	}

	// string decoding function
	private static String decodeChars(char[] chars, long key, int seed) {
		int mask = 0xd819a266 ^ seed;
		for (int index = 0; index < chars.length; index++) {
			// At index 0, ~index is -1, so mixed is the bitwise complement of mask ^ (int) key and
			// offset equals seed; later indexes subtract index * length from seed.
			int mixed = mask ^ (int) key ^ ~index;
			int offset = seed - index * chars.length;
			// Clearing the bits of index and then adding index cannot carry, so this acts as an
			// OR: every bit set in index ends up set in the new mask, e.g. index 1 forces bit 0 to
			// 1.
			mask = index + (-(mixed ^ offset) * seed & ~index);
			// The cast keeps only the low 16 bits of mask, and since mask and seed carry over,
			// each character depends on all earlier ones.
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xff;
			// At index 0 the shift is 0, so seed and key stay unchanged for the second character;
			// Integer.rotateLeft uses only the low five bits of the distance.
			seed = Integer.rotateLeft(seed, shift);
			// shift stays below 256, so key changes only in its low byte.
			key ^= shift;
		}
		return new String(chars);
	}

	public AdvancementTriggers() {
	}

	/**
	 * Has no body; calling it forces class initialization, which runs every registration in this
	 * class once.
	 */
	public static void bootstrap() {
	}

	/**
	 * Returns the very trigger it was given, typed as T, so each field keeps its concrete trigger
	 * class.
	 */
	private static <T extends CriterionTrigger<?>> T registerTrigger(String name, T trigger) {
		return Registry.register(BuiltInRegistries.TRIGGER_TYPES, name, trigger);
	}

	public static final PlayerTrigger firstPlayerTrigger;
	public static final PlayerTrigger secondPlayerTrigger;
	public static final PlayerTrigger thirdPlayerTrigger;
	public static final PlayerTrigger fourthPlayerTrigger;
	public static final EntityTrigger entityTrigger;
	public static final ItemUsedTrigger itemTrigger;
	public static final PlayerTrigger fifthPlayerTrigger;
	public static final PlayerTrigger sixthPlayerTrigger;
	public static final PlayerTrigger seventhPlayerTrigger;
	public static final PlayerTrigger eighthPlayerTrigger;
	public static final PlayerTrigger ninthPlayerTrigger;
	public static final DistanceTrigger locationTrigger;
	public static final PlayerActionTrigger customTriggerDefault;
	public static final PlayerActionTrigger customTriggerSimple;
	public static final PlayerTrigger tenthPlayerTrigger;
	public static final PlayerTrigger eleventhPlayerTrigger;
	public static final PlayerActionTrigger customTriggerNoArg;
	public static final PlayerActionTrigger customTriggerPlain;
	public static final PlayerActionTrigger customTriggerEmpty;
	public static final ItemUsedOnLocationTrigger itemUsedOnLocationTrigger;
	public static final ConsumeItemTrigger consumeItemTrigger;
	/**
	 * Field initializers written after the static block run after it, so these two register last,
	 * with literal ids instead of table slots.
	 */
	public static final PlayerTrigger dimensionActivatorUsed = registerTrigger("dimension_activator_used", new PlayerTrigger());
	public static final PlayerTrigger igniteTntInOverworld = registerTrigger("ignite_tnt_in_overworld", new PlayerTrigger());

}
