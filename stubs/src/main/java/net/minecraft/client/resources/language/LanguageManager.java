// Stand-in for Minecraft's LanguageManager: only the members this mod uses.
package net.minecraft.client.resources.language;

public class LanguageManager {
}
