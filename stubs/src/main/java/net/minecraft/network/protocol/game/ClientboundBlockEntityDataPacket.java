// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundBlockEntityDataPacket> TYPE = GamePacketTypes.createClientbound("block_entity_data");
    private final BlockPos pos;
    private final BlockEntityType<?> blockEntityType;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> blockEntityType) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
    }

    /**
     * Carries no tag, unlike Minecraft's create, which also sends the block entity's update tag.
     */
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getType());
    }

    @Override
    public PacketType<ClientboundBlockEntityDataPacket> type() {
        return TYPE;
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
