// Stand-in for Minecraft's ComponentUtils: only the members this mod uses.
package net.minecraft.network.chat;

public class ComponentUtils {
}
