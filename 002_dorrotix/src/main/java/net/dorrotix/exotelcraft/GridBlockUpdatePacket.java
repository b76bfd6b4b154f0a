package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record GridBlockUpdatePacket(UUID gridUuid, BlockPos localPos, int newStateId) implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, GridBlockUpdatePacket> STREAM_CODEC =
            Packet.codec(GridBlockUpdatePacket::write, GridBlockUpdatePacket::new);

    public GridBlockUpdatePacket(UUID gridUuid, BlockPos localPos, int newStateId) {
        this.gridUuid = gridUuid;
        this.localPos = localPos;
        this.newStateId = newStateId;
    }

    /**
     * Serializes the packet to a network buffer.
     *
     * @param buf the buffer to write to
     */
    public void write(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(this.gridUuid);
        BlockPos.STREAM_CODEC.encode(buf, this.localPos);
        buf.writeVarInt(this.newStateId);
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler) listener).handleGridUpdate(this);
    }

    /**
     * Returns the new block state represented by this packet.
     *
     * @return the BlockState for the new block
     */
    public BlockState getBlockState() {
        return Block.stateById(this.newStateId);
    }

    /**
     * Returns the UUID of the grid whose block is being updated.
     *
     * @return the grid UUID
     */
    public UUID getGridUuid() {
        return this.gridUuid;
    }

    /**
     * Returns the numeric ID of the new block state.
     *
     * @return the new state ID
     */
    public int getStateId() {
        return this.newStateId;
    }

    /**
     * Returns the position of the changed block within the local grid coordinate system.
     *
     * @return the local block position
     */
    public BlockPos getLocalPos() {
        return this.localPos;
    }

    /**
     * Creates a packet from a network buffer.
     *
     * @param buf the buffer to read from
     */
    public GridBlockUpdatePacket(RegistryFriendlyByteBuf buf) {
        this(buf.readUUID(), (BlockPos) BlockPos.STREAM_CODEC.decode(buf), buf.readVarInt());
    }

    @Override
    public PacketType<GridBlockUpdatePacket> type() {
        return PacketTypes.clientboundPacketNineteen;
    }
}
