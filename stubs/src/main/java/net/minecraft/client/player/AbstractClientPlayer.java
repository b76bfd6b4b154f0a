// Stand-in for Minecraft's AbstractClientPlayer: only the members this mod uses.
package net.minecraft.client.player;

public class AbstractClientPlayer {
}
