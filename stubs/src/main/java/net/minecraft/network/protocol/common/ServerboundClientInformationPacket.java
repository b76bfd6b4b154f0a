// Stand-in for Minecraft's ServerboundClientInformationPacket: only the members this mod uses.
package net.minecraft.network.protocol.common;

public class ServerboundClientInformationPacket {
}
