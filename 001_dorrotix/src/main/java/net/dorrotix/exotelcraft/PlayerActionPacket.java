/*
 * Sends a block or item action from client to server, with a position, a face and a sequence
 * number. The fields go on the wire as an enum, a block position, one unsigned byte for the face's
 * 3D data value, and a varint. handle passes the packet to ExoPacketListener, so the server's
 * listener must implement that interface.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class PlayerActionPacket implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, PlayerActionPacket> STREAM_CODEC = Packet.codec(PlayerActionPacket::write, PlayerActionPacket::new);

    private final Action action;
    private final BlockPos pos;
    private final Direction direction;
    private final int sequence;

    public PlayerActionPacket(Action action, BlockPos pos, Direction direction, int sequence) {
        this.action = action;
        // A mutable position passed in is turned into a fixed one, so moving the caller's cursor
        // afterwards does not change this packet.
        this.pos = pos.immutable();
        this.direction = direction;
        this.sequence = sequence;
    }

    public PlayerActionPacket(FriendlyByteBuf buffer) {
        // readEnum and writeEnum carry the constant's ordinal, so reordering Action changes what
        // old packets decode to.
        this.action = buffer.readEnum(Action.class);
        this.pos = buffer.readBlockPos();
        // The face travels as its 3D data value (0 to 5) in a single byte.
        this.direction = Direction.from3DDataValue(buffer.readUnsignedByte());
        this.sequence = buffer.readVarInt();
    }

    // Same field order as the reading constructor.
    public void write(FriendlyByteBuf buffer) {
        buffer.writeEnum(this.action);
        buffer.writeBlockPos(this.pos);
        buffer.writeByte(this.direction.get3DDataValue());
        buffer.writeVarInt(this.sequence);
    }

    @Override
    public PacketType<PlayerActionPacket> type() {
        return GamePacketRegistry.playerActionPacket;
    }

    @Override
    public void handle(ServerGamePacketListener listener) {
        ((ExoPacketListener) listener).handleAprilPlayerAction(this);
    }

    public Action getAction() {
        return this.action;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public int getSequence() {
        return this.sequence;
    }

    /**
     * Sent by ordinal: new constants belong at the end.
     */
    public enum Action {
        BLOCK_ACTION,
        ITEM_ACTION
    }
}
