// Stand-in for Minecraft's TextColor: only the members this mod uses.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Colours with the same value are not equal here, unlike Minecraft's TextColor, which compares
 * values.
 */
public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer color = format.getColor();
        return color == null ? null : new TextColor(color);
    }
}
