// Stand-in for Minecraft's ClientboundBlockUpdatePacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ClientboundBlockUpdatePacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundBlockUpdatePacket> TYPE = GamePacketTypes.createClientbound("block_update");
    private final BlockPos pos;
    private final BlockState blockState;

    public ClientboundBlockUpdatePacket(BlockPos pos, BlockState blockState) {
        this.pos = pos;
        this.blockState = blockState;
    }

    public ClientboundBlockUpdatePacket(BlockGetter level, BlockPos pos) {
        this(pos, level.getBlockState(pos));
    }

    @Override
    public PacketType<ClientboundBlockUpdatePacket> type() {
        return TYPE;
    }

    /**
     * Empty here, while Minecraft's handle passes the packet to the listener's block update
     * handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
