// Stand-in for Minecraft's Language: only the members this mod uses.
package net.minecraft.locale;

public class Language {
}
