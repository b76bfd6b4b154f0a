// Stand-in for Minecraft's UnboundProtocol: only the members this mod uses.
package net.minecraft.network.protocol;

public class UnboundProtocol<T, U, V> {
}
