/*
 * Builds a yes/no confirmation screen from a data-driven layout and reports the player's choice to
 * a callback. createConfirmScreen picks a layout by identifier and supplies the title and message
 * as replacements. In the setup callback it hands to LayoutScreen, it wires the two buttons it
 * finds so that each passes true or false to the callback and then closes the screen. Every
 * identifier and key comes from the shared strings table, which the static initializer fills
 * before any method can run.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ConfirmScreens {
    // Decodes an obfuscated string constant in place.
    private static String decodeStrings(final char[] chars, long xorKey, int mulKey) {
        int v7 = 0x870638B0;
        int v9 = (v7 & ~mulKey | mulKey & ~v7);

        for (int i = 0; i < chars.length; i++) {
            int v20 = (int) xorKey;
            int v36 = (v9 | v20) - (v9 & v20);
            int v42 = ~0x158B0862;
            int v49 = (v42 | 0x158B0862) - (v42 & 0x158B0862);
            int v56 = (v49 | i) & (~i | ~v49);
            int v63 = (v36 | v56) & (~v56 | ~v36);
            int v70 = (int) mulKey - i * chars.length;
            int v75 = (v70 | v63) & (~v63 | ~v70);
            int v80 = (~v75 + 1) * mulKey & ~i;
            v9 = i + v80;
            char v87 = chars[i];
            chars[i] = (char) (v87 & ~v9 | v9 & ~v87);
            int v93 = 0xFF | ~i;
            int v99 = (v93 - ~i);
            int v105 = (int) mulKey >>> (~v99 + 1);
            int v112 = (int) mulKey << v99 & ~v105;
            mulKey = (int) (v105 + v112);
            xorKey ^= (long) v99;
        }

        return new String(chars);
    }

    public static LayoutScreen createConfirmScreen(Component title, Component message, BooleanConsumer action) {
        Identifier confirmId = Identifier.fromNamespaceAndPath(strings[4], strings[2]);

        // Map.of rejects null values, so a null title or message throws here rather than later
        // inside the layout.
        Map<String, Component> replacements = Map.of(strings[3], title, strings[0x0000000070829A68 ^ 0x0000000070829A6D], message);

        LayoutScreen layoutScreen = new LayoutScreen(confirmId, replacements, (layout) -> {
            final CustomButton yesButton = layout.getElement(strings[0xCC112444 ^ 0xCC112445], CustomButton.class);
            // A layout without this element leaves that button unwired instead of failing.
            if (yesButton != null) {
                yesButton.pressAction = (button) -> {
                    // The callback runs before the screen is cleared, so a screen it opens is
                    // closed again by the next line.
                    action.accept(true);
                    Minecraft.getInstance().setScreen(null);
                };
            }

            final CustomButton noButton = layout.getElement(strings[0], CustomButton.class);
            if (noButton != null) {
                noButton.pressAction = (button) -> {
                    action.accept(false);
                    Minecraft.getInstance().setScreen(null);
                };
            }
        });

        // Sets the title on the screen object itself, apart from the layout's replacement map.
        layoutScreen.updateTitle(title);

        return layoutScreen;
    }

    /**
     * One slot for each of the six entries initStrings writes; the static block below runs after
     * this initializer, so the array exists when it is filled.
     */
    private static final String[] strings = new String[0x159E244E ^ 0x159E2448];

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[0x31EF1C8E ^ 0x31EF1C88 ^ 0x31EF1C82 ^ 0x31EF1C84] =
                decodeStrings("".toCharArray(), 0x4B9AC672C49BE16DL ^ 0x4B9AC672C49BEB12L,
                        0xEFF75F8A);
        strings[1] =
                decodeStrings("".toCharArray(), 0x40D7E09D50ED3AFFL ^ 0x40D7E09D50EDB48BL,
                        0xDAE8EF80);
        strings[2] =
                decodeStrings("".toCharArray(), 0xFEBE4268A1686DB0L ^ 0xFEBE4268A168C0DEL,
                        0xE05B9082);
        strings[3] =
                decodeStrings("".toCharArray(), 0x508C0E52965CE247L ^ 0x508C0E52965C217AL,
                        0x763CE979);
        strings[4] =
                decodeStrings("".toCharArray(), 0x81A016967D456C08L ^ 0x81A016967D457A83L,
                        0x77BF37D2);
        strings[5] =
                decodeStrings("".toCharArray(), 0xB2B74E37019B76F3L ^ 0xB2B74E37019B3CD0L,
                        0xA34C3401);
    }
}
