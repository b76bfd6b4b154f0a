// Stand-in for Minecraft's CustomPacketPayload: only the members this mod uses.
package net.minecraft.network.protocol.common.custom;

public class CustomPacketPayload {
}
