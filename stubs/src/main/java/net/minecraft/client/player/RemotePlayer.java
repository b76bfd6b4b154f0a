// Stand-in for Minecraft's RemotePlayer: only the members this mod uses.
package net.minecraft.client.player;

public class RemotePlayer {
}
