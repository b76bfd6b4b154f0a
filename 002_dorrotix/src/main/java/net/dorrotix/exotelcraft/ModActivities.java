/*
 * Registers one Activity in the built-in activity registry under a name that unscramble produces
 * from a char array and two keys during class initialisation.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.schedule.Activity;

public class ModActivities {
    private static String[] lookupNames = new String[1];

    static {
        initLookupNames();
    }

    public static final Activity registeredActivity = registerActivity(lookupNames[0]);

    // Decodes the scrambled characters in place and returns them as a string.
    private static String unscramble(final char[] strArray, long magic, int key1) {
        int key2 = 0xA82D4D0E ^ key1;
        final int length = strArray.length;

        for (int index = 0; index < length; index++) {
            // Each character is XORed with a rolling key mixed from the keys, magic and the index.
            // key1 and magic then shift by the index's low byte, so each output depends on all
            // earlier steps.
            int mixed = key2 ^ (int) magic ^ ~index;
            int offset = key1 - index * length;
            key2 = index + (-(mixed ^ offset) * key1 & ~index);
            strArray[index] ^= (char) key2;
            int shift = index & 0xFF;
            key1 = Integer.rotateLeft(key1, shift);
            magic ^= shift;
        }
        return new String(strArray);
    }

    private static void initLookupNames() {
        lookupNames[0] = unscramble("\u6c21\u63c2\u3a9f\u03f6\ubdca\u0498".toCharArray(), 0x81bb743d1462d8beL ^ 0x81bb743d1462a781L, -554862161 ^ 0x5e66728f);
    }

    private static Activity registerActivity(final String string) {
        final Activity registerForHolder =  Registry.register(BuiltInRegistries.ACTIVITY, string, new Activity(string));

        return registerForHolder;
    }

    /**
     * Calling this empty method forces class initialisation, which runs the static block and the
     * registration.
     */
    public static void bootstrap() {
    }
}
