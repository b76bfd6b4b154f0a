// Stand-in for Minecraft's DeprecatedTranslationsInfo: only the members this mod uses.
package net.minecraft.locale;

public class DeprecatedTranslationsInfo {
}
