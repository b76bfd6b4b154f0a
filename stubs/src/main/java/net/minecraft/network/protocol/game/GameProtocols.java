// Stand-in for Minecraft's GameProtocols: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ProtocolInfo;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.SimpleUnboundProtocol;
import net.minecraft.network.protocol.UnboundProtocol;

public class GameProtocols {
    /**
     * Ignores the decorator and registers no packets, whereas Minecraft's template lists every
     * clientbound play packet.
     */
    public static final SimpleUnboundProtocol<ClientGamePacketListener, RegistryFriendlyByteBuf> CLIENTBOUND_TEMPLATE =
            decorator -> new ProtocolInfo<>(ConnectionProtocol.PLAY, PacketFlow.CLIENTBOUND, null);
    public static final UnboundProtocol<ServerGamePacketListener, RegistryFriendlyByteBuf, Context> SERVERBOUND_TEMPLATE =
            (decorator, context) -> new ProtocolInfo<>(ConnectionProtocol.PLAY, PacketFlow.SERVERBOUND, null);

    public interface Context {
        boolean hasInfiniteMaterials();
    }
}
