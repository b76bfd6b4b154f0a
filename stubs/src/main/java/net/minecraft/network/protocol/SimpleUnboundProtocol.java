// Stand-in for Minecraft's SimpleUnboundProtocol: only the members this mod uses.
package net.minecraft.network.protocol;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.PacketListener;

public interface SimpleUnboundProtocol<T extends PacketListener, B extends ByteBuf> {
}
