// Stand-in for Minecraft's ClientboundSoundPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundSoundPacket {
}
