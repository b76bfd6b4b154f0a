// Stand-in for Minecraft's ProtocolInfoBuilder: only the members this mod uses.
package net.minecraft.network.protocol;

public class ProtocolInfoBuilder<T, U, V> {
}
