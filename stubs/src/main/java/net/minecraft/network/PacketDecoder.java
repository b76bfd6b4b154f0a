// Stand-in for Minecraft's PacketDecoder: only the members this mod uses.
package net.minecraft.network;

/**
 * Empty in this stub, unlike Minecraft's class, which is a Netty decoder.
 */
public class PacketDecoder<T extends PacketListener> {
}
