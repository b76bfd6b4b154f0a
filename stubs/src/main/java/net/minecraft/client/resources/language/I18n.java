// Stand-in for Minecraft's I18n: only the members this mod uses.
package net.minecraft.client.resources.language;

public class I18n {
}
