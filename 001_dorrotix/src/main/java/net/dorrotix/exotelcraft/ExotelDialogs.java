/*
 * Builds a yes/no confirmation screen from a JSON layout. The layout id, the two value keys and
 * the two button ids all come from a string table filled at class load. Title and message are
 * passed as layout values. The two buttons found in the layout are wired to report the choice to
 * the callback and then clear the screen.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ExotelDialogs {
    public static JsonLayoutScreen createConfirmDialog(Component title, Component message, BooleanConsumer callback) {
        Identifier layoutId = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
        // Map.of rejects null keys and values and duplicate keys, so a null title or message
        // throws here.
        Map values = Map.of(strings[2], title, strings[3], message);
        // This callback receives the built layout and looks up the buttons by element id and type.
        JsonLayoutScreen screen = new JsonLayoutScreen(layoutId, values, layout -> {
            ButtonBuilder yesButton = layout.getElement(strings[4], ButtonBuilder.class);
            // If the layout has no matching button, it is left without an action and no error is
            // raised.
            if (yesButton != null) {
                yesButton.pressAction = button -> {
                    // The choice goes to the callback before the screen is cleared.
                    callback.accept(true);
                    Minecraft.getInstance().gui.setScreen(null);
                };
            }

            ButtonBuilder noButton = layout.getElement(strings[5], ButtonBuilder.class);
            if (noButton != null) {
                noButton.pressAction = button -> {
                    callback.accept(false);
                    Minecraft.getInstance().gui.setScreen(null);
                };
            }
        });
        // The title is applied to the screen as well as being passed in as a layout value.
        screen.applyTitle(title);
        return screen;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    // Decodes an obfuscated string by XOR with a rolling key.
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;

        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the current state, the low 32 bits of key and the bitwise
            // complement of its index. The array passed in is overwritten in place.
            chars[index] = (char) (chars[index] ^ state ^ (int) key ^ ~index);
            // The state changes per character, so the same input char at different positions gives
            // different output.
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= index;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        // Each entry uses its own key, formed by XORing two long constants, and its own seed.
        strings[0] = decodeString("".toCharArray(), 0x20012b5211c2a775L ^ 0xf814698b20165980L, -1786929996);
        strings[1] = decodeString("".toCharArray(), 0x42f384d75f4ff06cL ^ 0xc83dd6d9fe5b2e64L, -460949165);
        strings[2] = decodeString("".toCharArray(), 0xb838eadb82bba70bL ^ 0xa3b24da9a56d770dL, -96619719);
        strings[3] = decodeString("".toCharArray(), 0xa337e7e9b3227e3aL ^ 0xfd988ba97df17501L, -1299756121);
        strings[4] = decodeString("".toCharArray(), 0x9fb2e6313d0a9facL ^ 0x4be15c78de67240dL, 1919875370);
        strings[5] = decodeString("".toCharArray(), 0x6bb5e4a7e7dbc918L ^ 0x3ac283393b06da56L, -1103389432);
    }

    private static void initStrings() {
        // The size must match the highest index written in fillStrings.
        strings = new String[6];
        fillStrings();
    }
}
