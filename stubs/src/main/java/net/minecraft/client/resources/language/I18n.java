// Stand-in for Minecraft's I18n: only the members this mod uses.
package net.minecraft.client.resources.language;

public class I18n {
    /**
     * Returns the key itself, untranslated and unformatted, and exists is always false.
     */
    public static String get(String key, Object... args) {
        return key;
    }

    public static boolean exists(String key) {
        return false;
    }
}
