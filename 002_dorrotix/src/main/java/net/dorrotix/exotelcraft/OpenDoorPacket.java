/*
 * A clientbound packet carrying a container id and a list of layouts. It is written and read
 * through STREAM_CODEC and given to the client's PacketHandler for handling.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

// Tells the client to open the door shop for the given container id with the layouts it offers.
public class OpenDoorPacket implements Packet<ClientGamePacketListener> {
    /**
     * The codec is built from write and the private buffer constructor, so those two must read and
     * write the same fields in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDoorPacket> STREAM_CODEC = Packet.codec(OpenDoorPacket::write, OpenDoorPacket::new);
    /**
     * This wraps the single Layout codec into a list codec, which writes the count before the
     * elements.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, List<LayoutMenu.Layout>> LAYOUTS_CODEC = LayoutMenu.Layout.STREAM_CODEC.apply(ByteBufCodecs.list());
    private final int containerId;
    private final List<LayoutMenu.Layout> layouts;

    public OpenDoorPacket(int containerId, List<LayoutMenu.Layout> layouts) {
        this.containerId = containerId;
        this.layouts = layouts;
    }

    private OpenDoorPacket(RegistryFriendlyByteBuf buffer) {
        // The container id is read first as a VarInt and then the layouts, matching the order that
        // write uses.
        this.containerId = buffer.readVarInt();
        this.layouts = LAYOUTS_CODEC.decode(buffer);
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.containerId);
        LAYOUTS_CODEC.encode(buffer, this.layouts);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public List<LayoutMenu.Layout> getLayouts() {
        return this.layouts;
    }

    @Override
    public PacketType<OpenDoorPacket> type() {
        // This packet type must be the one registered for STREAM_CODEC, or the packet cannot be
        // matched to its codec.
        return PacketTypes.clientboundPacketFifteen;
    }

    /**
     * The listener is cast to PacketHandler, so the client game listener that receives this packet
     * must implement that interface.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
        ((PacketHandler) handler).handleOpenDoorPacket(this);
    }
}
