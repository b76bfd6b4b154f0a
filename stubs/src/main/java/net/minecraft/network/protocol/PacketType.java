// Stand-in for Minecraft's PacketType: only the members this mod uses.
package net.minecraft.network.protocol;

public class PacketType<T> {
}
