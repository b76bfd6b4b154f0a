/*
 * Range option that renders a UniformInt as a translatable component. The key comes from a
 * one-entry static array that the static initializer fills by decoding a char array, and the
 * parent's describeRange text is the only format argument.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

final class TimeRangeDescription extends AbstractRangeOption {
    private static String[] strings;

    TimeRangeDescription(IntProvider prediction, IntProvider start, UniformInt offset) {
        super(prediction, start, offset);
    }

    @Override
    protected final Component describeRangeValue(UniformInt range) {
        // The array is filled during class initialization, which finishes before any instance can
        // call this.
        String text = strings[0];
        Object[] args = new Object[1];
        args[0] = describeRange(range);
        return Component.translatable(text, args);
    }

    private static String decryptString(char[] encryptedChars, long key, int seed) {
        int rolling = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            // Each char is XORed in place with the rolling value, the low 32 bits of key and the
            // complement of its index.
            encryptedChars[i] ^= rolling ^ (int) key ^ ~i;
            // The next char's mask changes because rolling is rotated left by 3 and mixed with i
            // times a constant, and key absorbs the index.
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(encryptedChars);
    }

    private static void fillStrings() {
        strings[0] = decryptString(""
                .toCharArray(), 0xc4d2a10ba30d2881L ^ 0x423a703a09ed624aL, 444622394);
    }


    private static void initStrings() {
        // Sized for the one index that describeRangeValue reads.
        strings = new String[1];
        fillStrings();
    }

    static {
        initStrings();
    }
}
