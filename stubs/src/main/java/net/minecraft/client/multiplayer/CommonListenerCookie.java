// Stand-in for Minecraft's CommonListenerCookie: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class CommonListenerCookie {
}
