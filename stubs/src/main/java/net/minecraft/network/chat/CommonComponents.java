// Stand-in for Minecraft's CommonComponents: only the members this mod uses.
package net.minecraft.network.chat;

public class CommonComponents {
}
