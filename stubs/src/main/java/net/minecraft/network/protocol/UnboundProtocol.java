// Stand-in for Minecraft's UnboundProtocol: only the members this mod uses.
package net.minecraft.network.protocol;

import io.netty.buffer.ByteBuf;
import java.util.function.Function;
import net.minecraft.network.PacketListener;
import net.minecraft.network.ProtocolInfo;

public interface UnboundProtocol<T extends PacketListener, B extends ByteBuf, C> {
    ProtocolInfo<T> bind(Function<ByteBuf, B> decorator, C context);
}
