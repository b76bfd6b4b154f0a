/*
 * Registers sound events in the built-in sound event registry as static fields, so each is
 * registered once, when the class first loads. Every identifier uses the namespace in strings[0]
 * with the given path, and the same identifier serves as the sound's location. Java runs static
 * initialisers in textual order, and the block that fills the string table sits above the fields,
 * so strings is filled before any createSound reads it. Moving the fields above that block would
 * make them read a null array. bootstrap has an empty body, and calling it only forces the class
 * to load.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {
	private static String[] strings;

	static {
		ModSounds.initStringTable();
	}

	/**
	 * The paths for these two come from the string table rather than from literals.
	 */
	public static final SoundEvent SOUND_EVENT_1 = createSound(strings[1]);
	public static final SoundEvent SOUND_EVENT_2 = createSound(strings[2]);
	// The boss piglin's sounds (named by their callers).
	public static final SoundEvent bossPiglinAmbient = createSound("boss_piglin.ambient");
	public static final SoundEvent bossPiglinHurt = createSound("boss_piglin.hurt");
	public static final SoundEvent bossPiglinDeath = createSound("boss_piglin.death");
	public static final SoundEvent bossPiglinStep = createSound("boss_piglin.step");
	public static final SoundEvent bossPiglinAngry = createSound("boss_piglin.angry");
	public static final SoundEvent bossPiglinConverted = createSound("boss_piglin.converted");

	private static SoundEvent createSound(String name) {
		return registerSound(Identifier.fromNamespaceAndPath(strings[0], name));
	}

	private static SoundEvent registerSound(Identifier id) {
		return registerSound(id, id);
	}

	private static SoundEvent registerSound(Identifier id, Identifier soundId) {
		// A variable-range event has no fixed range, so how far it carries follows the volume it
		// is played at.
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(soundId));
	}

	public static void bootstrap() {
	}

	// Decodes an obfuscated string constant in place.
	private static String decryptChars(final char[] cs, long l, int seed) {
		for (int idx = 0; idx < cs.length; idx++) {
			cs[idx] ^= seed ^ (int) l ^ ~idx;
			seed = Integer.rotateLeft(seed, 3) ^ idx * 1850440538;
			l ^= idx;
		}
		return new String(cs);
	}

	private static void fillStringTable() {
		strings[0] = decryptChars("".toCharArray(), 0x9437dee6cfe66807L ^ 0xc8c7aa07686c90bdL, 287570253);
		strings[1] = decryptChars("".toCharArray(), 0x78a97a8e0725d151L ^ 0xb777d0dca6a4de58L, -2089729278);
		strings[2] = decryptChars("".toCharArray(), 0x1d9c4a8c7d2a6bbaL ^ 0x5645f944598985afL, -1679636311);
	}

	private static void initStringTable() {
		strings = new String[3];
		fillStringTable();
	}
}
