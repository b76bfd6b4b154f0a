// Stand-in for Minecraft's CommonListenerCookie: only the members this mod uses.
package net.minecraft.server.network;

public class CommonListenerCookie {
}
