// Stand-in for Minecraft's ProtocolInfo: only the members this mod uses.
package net.minecraft.network;

public class ProtocolInfo<T> {
}
