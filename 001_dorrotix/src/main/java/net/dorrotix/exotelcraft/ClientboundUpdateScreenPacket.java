/*
 * Packet sent to the client that carries a menu type and a list of integers. STREAM_CODEC writes
 * the menu type as a registry reference and then the integers as a length-prefixed list. On the
 * receiving side it rebuilds the packet through the two-argument constructor. handle casts the
 * listener and calls dispatch, which wraps the same two values in a ScreenUpdatePacket and passes
 * it to PacketHandler.handleUpdateScreen.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.PacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.inventory.MenuType;

public class ClientboundUpdateScreenPacket implements Packet<ClientGamePacketListener> {
    /**
     * The getter pairs are written and read in this order, menu type first and then the list, and
     * the decoded values go to the constructor in that same order, so the pairs cannot be
     * reordered alone.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundUpdateScreenPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.registry(Registries.MENU),
        ClientboundUpdateScreenPacket::getMenuType,
        ByteBufCodecs.INT.apply(ByteBufCodecs.list()),
        ClientboundUpdateScreenPacket::getDataValues,
        ClientboundUpdateScreenPacket::new
    );
    private final MenuType<?> menuType;
    private final List<Integer> dataValues;

    public ClientboundUpdateScreenPacket(MenuType<?> menuType, List<Integer> dataValues) {
        this.menuType = menuType;
        // The list reference is stored as passed, so changes the caller makes before encoding show
        // up in what is sent.
        this.dataValues = dataValues;
    }

    @Override
    public PacketType<ClientboundUpdateScreenPacket> type() {
        return GamePacketRegistry.clientboundUpdateScreenPacket;
    }

    /**
     * The listener must also implement PacketHandler, or the cast throws ClassCastException.
     */
    public void dispatch(ClientGamePacketListener handler) {
        ((PacketHandler)handler).handleUpdateScreen(new ScreenUpdatePacket(menuType, dataValues));
    }

    public MenuType<?> getMenuType() {
        return this.menuType;
    }

    public List<Integer> getDataValues() {
        return this.dataValues;
    }

    public void handle(PacketListener handler) {
        dispatch((ClientGamePacketListener) handler);
    }
}
