// Stand-in for Minecraft's GamePacketTypes: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class GamePacketTypes {
}
