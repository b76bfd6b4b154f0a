/*
 * Registers two sound events in the built-in sound event registry when the class is first
 * initialized, both under the namespace held in strings[0]. The static block fills strings first.
 * It then builds each identifier from that namespace and a path, and registers a variable-range
 * event under the same identifier it plays.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ExotelSounds {
    private static String[] strings;
    public static final SoundEvent secondarySound;
    public static final SoundEvent primarySound;

    static {
        // strings must be filled before the registrations, because the namespace and both paths
        // come from it.
        strings = new String[3];
        ExotelSounds.initStrings();
        primarySound = ExotelSounds.registerSoundByPath(strings[1]);
        secondarySound = ExotelSounds.registerSoundByPath(strings[2]);
    }

    private static SoundEvent registerSound(Identifier id) {
        // The same identifier is used both as the registry key and as the sound location.
        return ExotelSounds.register(id, id);
    }

    private static SoundEvent registerSoundByPath(String path) {
        return ExotelSounds.registerSound(Identifier.fromNamespaceAndPath(strings[0], path));
    }

    private static SoundEvent register(Identifier location, Identifier soundLocation) {
        // A variable-range event has no fixed range; its hearing distance follows the volume it is
        // played at.
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(soundLocation));
    }

    // Decodes an obfuscated string in place from the given key and seed.
    private static String decryptString(char[] chars, long key, int seed) {
        // Each char is XORed with a rolling mask rebuilt from the key, the seed, the index and the
        // length.
        int mask = (1247933667 ^ -730742087) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Index 0 holds the namespace, and indices 1 and 2 hold the paths of the primary and secondary
     * sounds.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x69000663784c10faL ^ 0x69000663784d7780L, 1138581925 ^ -211545667);
        strings[1] = decryptString("".toCharArray(), 0xce780d2c732b5155L ^ 0xce780d2c732a02b1L, 974039780 ^ -837639615);
        strings[2] = decryptString("".toCharArray(), 0x6e3bad8cf4271d83L ^ 0x6e3bad8cf4274b9eL, 462206213 ^ -2097186394);
    }

    // Called to force class loading, which registers the sounds.
    public static void initialize() {
    }
}
