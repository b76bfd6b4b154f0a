// Stand-in for Minecraft's ServerboundAcceptCodeOfConductPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ServerboundAcceptCodeOfConductPacket {
}
