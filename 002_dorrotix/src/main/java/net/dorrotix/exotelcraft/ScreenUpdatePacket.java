/*
 * Carries a menu type and a list of integers from server to client. STREAM_CODEC writes the menu
 * type as a registry reference, then the integer list. It reads them back in the same order
 * straight into the constructor. On receipt, handle passes the packet to the listener's
 * handleUpdateScreen.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.inventory.MenuType;

public class ScreenUpdatePacket implements Packet<ClientGamePacketListener> {
    private final MenuType<?> menuType;
    /**
     * The codec's field order must match the constructor's parameter order: menu type first, then
     * ids.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf,ScreenUpdatePacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.registry(Registries.MENU),ScreenUpdatePacket::getMenuType,ByteBufCodecs.INT.apply(ByteBufCodecs.list()),ScreenUpdatePacket::getIds,ScreenUpdatePacket::new);
    private final List<Integer> ids;
    public ScreenUpdatePacket(MenuType<?> menuType, List<Integer> ids){
        this.menuType=menuType;
        this.ids=ids;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public MenuType<?> getMenuType() {
        return menuType;
    }

    @Override
    public PacketType<ScreenUpdatePacket> type() {
        return PacketTypes.clientboundPacketEighteen;
    }

    /**
     * The listener is cast to PacketHandler, so a listener that does not implement it throws
     * ClassCastException.
     */
    @Override
    public void handle(ClientGamePacketListener packetListener) {
        ((PacketHandler) packetListener).handleUpdateScreen(this);
    }
}
