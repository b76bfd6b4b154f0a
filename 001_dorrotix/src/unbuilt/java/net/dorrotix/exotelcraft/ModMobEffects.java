/*
 * Registers five mob effects in BuiltInRegistries.MOB_EFFECT while the class initializes, and
 * keeps a holder for each. Effect ids and modifier ids use the minecraft namespace and are taken
 * from the strings table. The static block comes before the fields, so the table is filled before
 * any registration reads it. init() has an empty body; calling it forces the class to load, which
 * runs the registrations.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ModMobEffects {
	private static String[] strings;

	static {
		initStrings();
	}

	/**
	 * Adds 1.0 to SCALE. At amplifier 0, the base scale of 1.0 becomes 2.0. strings[0] is the
	 * effect id and strings[1] the modifier id.
	 */
	public static final Holder<MobEffect> ATTACK_SCALE_EFFECT = registerEffect(
		strings[0], new MobEffect(MobEffectCategory.NEUTRAL, 9687858)
			.addAttributeModifier(Attributes.SCALE, Identifier.withDefaultNamespace(strings[1]), 1.0, AttributeModifier.Operation.ADD_VALUE)
	);
	/**
	 * Adds -0.5 to SCALE, so at amplifier 0 a base scale of 1.0 becomes 0.5.
	 */
	public static final Holder<MobEffect> SCALE_EFFECT = registerEffect(
		strings[2], new MobEffect(MobEffectCategory.NEUTRAL, 13841099)
			.addAttributeModifier(Attributes.SCALE, Identifier.withDefaultNamespace(strings[3]), -0.5, AttributeModifier.Operation.ADD_VALUE)
	);
	/**
	 * Has no attribute modifier; only the category and color are set.
	 */
	public static final Holder<MobEffect> NEUTRAL_EFFECT = registerEffect(
		strings[4], new MobEffect(MobEffectCategory.BENEFICIAL, 14014113)
	);
	/**
	 * Also has no attribute modifier.
	 */
	public static final Holder<MobEffect> BENEFICIAL_EFFECT = registerEffect(
		strings[5], new MobEffect(MobEffectCategory.BENEFICIAL, 13023361)
	);
	/**
	 * Adds 100.0 to SAFE_FALL_DISTANCE at amplifier 0. strings[7] names the modifier.
	 */
	public static final Holder<MobEffect> SAFE_FALL_EFFECT = registerEffect(
		strings[6],
		new MobEffect(MobEffectCategory.BENEFICIAL, 43724)
			.addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, Identifier.withDefaultNamespace(strings[7]), 100.0, AttributeModifier.Operation.ADD_VALUE)
	);

	/**
	 * Places the effect under a minecraft-namespace id and returns the registry's holder for it.
	 */
	private static Holder<MobEffect> registerEffect(String effectsID, MobEffect effc) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(effectsID), effc);
	}
	/**
	 * Calling this is what triggers class initialization, so it has to run while the built-in
	 * registry still accepts new entries.
	 */
	public static void init() { }

	// Decodes an obfuscated string literal.
	private static String decrypt(char[] chars, long key, int seed) {
		// Per index, the char is XORed with a mask made from the rolling state, the low 32 bits of
		// key and ~i. The state then rotates left by 3 and mixes in i * 1850440538, and key mixes
		// in i.
		int state = seed;
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= state ^ (int) key ^ ~i;
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			key ^= (long) i;
		}
		return new String(chars);
	}

	private static void fillStrings() {
		// Even indices 0, 2, 4, 5 and 6 hold effect ids, and indices 1, 3 and 7 hold modifier ids.
		strings[0] = decrypt("".toCharArray(), 0x55b966c71a5daf1aL ^ 0x38de3391e023e014L,
				-757422998);
		strings[1] = decrypt("".toCharArray(),
				0x982485211955e4e3L ^ 0xa76cc5d4886d72f0L, -49660033);
		strings[2] = decrypt("".toCharArray(),
				0x750bd49f007bb568L ^ 0xa883b3a028abca63L, 507560372);
		strings[3] = decrypt(""
				.toCharArray(), 0xacd7c3c4c09545b2L ^ 0xa6149fb79068f268L, -632734880);
		strings[4] = decrypt("".toCharArray(),
				0xf89601ae94c23f56L ^ 0x487658a1c981a153L, -1937643897);
		strings[5] = decrypt("".toCharArray(),
				0x512bc0b9cdf81b8cL ^ 0xddf32e71cfa86287L, 473702850);
		strings[6] = decrypt("".toCharArray(),
				0xa2abcb16fc218477L ^ 0x544d1290a89e3efbL, -84469787);
		strings[7] = decrypt(""
				.toCharArray(), 0xb629f76f616df846L ^ 0x995d5d7ceafe0c95L, -472835912);
	}

	private static void initStrings() {
		// Eight slots: five effect ids and three modifier ids.
		strings = new String[8];
		fillStrings();
	}
}
