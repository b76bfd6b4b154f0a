/*
 * Holds one translatable text component whose translation key is decoded into strings when the
 * class initializes. initStrings must run first because the component reads strings[0].
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

public class TextComponents {
    public static final Component TRANSLATED_TEXT;
    private static String[] strings = new String[1];

    static {
        initStrings();
        // A translatable component stores only the key, which is looked up in the language files
        // when the text is shown.
        TRANSLATED_TEXT = Component.translatable(strings[0]);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x922eef958750a8eeL ^ 0x922eef958750347fL, -2037140620 ^ 0x89e10f63);
    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] cs, long key, int state) {
        int mask = (1771285353 ^ 0x63d11012) ^ state;
        for (int i = 0; i < cs.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = state - i * cs.length;
            mask = i + (-(mixed ^ offset) * state & ~i);
            cs[i] = (char) (cs[i] ^ mask);
            int shift = i & 0xff;
            state = Integer.rotateLeft(state, shift);
            key ^= shift;
        }
        return new String(cs);
    }
}
