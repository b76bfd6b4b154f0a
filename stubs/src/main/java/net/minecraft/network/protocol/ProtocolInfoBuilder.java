// Stand-in for Minecraft's ProtocolInfoBuilder: only the members this mod uses.
package net.minecraft.network.protocol;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.PacketListener;
import net.minecraft.network.codec.StreamCodec;

public class ProtocolInfoBuilder<T extends PacketListener, B extends ByteBuf, C> {
    final ConnectionProtocol protocol;
    final PacketFlow flow;
    private final List<Entry<?>> codecs = new ArrayList<>();

    public ProtocolInfoBuilder(ConnectionProtocol protocol, PacketFlow flow) {
        this.protocol = protocol;
        this.flow = flow;
    }

    public <P extends Packet<? super T>> ProtocolInfoBuilder<T, B, C> addPacket(PacketType<P> type, StreamCodec<? super B, P> codec) {
        // Entries are only stored in this stub; Minecraft's builder builds the protocol's packet
        // codec from them.
        codecs.add(new Entry<>(type, codec));
        return this;
    }

    private record Entry<P>(PacketType<?> type, StreamCodec<?, P> codec) {
    }
}
