// Stand-in for Minecraft's UnboundProtocol: only the members this mod uses.
package net.minecraft.network.protocol;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.PacketListener;

public interface UnboundProtocol<T extends PacketListener, B extends ByteBuf, C> {
}
