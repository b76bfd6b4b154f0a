/*
 * Carries a pick-block request from client to server: the block hit result and a flag for
 * including data. write and the buffer constructor must keep the same field order, hit result then
 * boolean. handle casts the server listener to ExoPacketListener, so the packet can only be
 * handled by listeners that implement it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.world.phys.BlockHitResult;

public class PickBlockPacket implements Packet<ServerGamePacketListener> {
    /**
     * Packet.codec uses write as the encoder and the buffer-reading constructor as the decoder.
     */
    public static final StreamCodec<FriendlyByteBuf, PickBlockPacket> STREAM_CODEC = Packet.codec(PickBlockPacket::write, PickBlockPacket::new);

    private final BlockHitResult hitResult;
    private final boolean includeData;

    public PickBlockPacket(BlockHitResult hitResult, boolean includeData) {
        this.hitResult = hitResult;
        this.includeData = includeData;
    }

    public PickBlockPacket(FriendlyByteBuf buffer) {
        this.hitResult = buffer.readBlockHitResult();
        this.includeData = buffer.readBoolean();
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeBlockHitResult(this.hitResult);
        buffer.writeBoolean(this.includeData);
    }

    @Override
    public PacketType<PickBlockPacket> type() {
        return GamePacketRegistry.pickBlockPacket;
    }

    @Override
    public void handle(ServerGamePacketListener listener) {
        ((ExoPacketListener) listener).handleAprilPickItemFromBlock(this);
    }

    public BlockHitResult getHitResult() {
        return this.hitResult;
    }

    public boolean includeData() {
        return this.includeData;
    }
}
