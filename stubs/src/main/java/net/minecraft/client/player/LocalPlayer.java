// Stand-in for Minecraft's LocalPlayer: only the members this mod uses.
package net.minecraft.client.player;

public class LocalPlayer {
}
