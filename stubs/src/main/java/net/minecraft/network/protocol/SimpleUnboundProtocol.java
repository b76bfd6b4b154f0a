// Stand-in for Minecraft's SimpleUnboundProtocol: only the members this mod uses.
package net.minecraft.network.protocol;

public class SimpleUnboundProtocol<T, U> {
}
