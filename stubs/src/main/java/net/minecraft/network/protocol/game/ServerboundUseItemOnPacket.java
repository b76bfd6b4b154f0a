// Stand-in for Minecraft's ServerboundUseItemOnPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

public class ServerboundUseItemOnPacket implements Packet<ServerGamePacketListener> {
    private static final PacketType<ServerboundUseItemOnPacket> TYPE = GamePacketTypes.createServerbound("use_item_on");
    private final BlockHitResult blockHit;
    private final InteractionHand hand;
    private final int sequence;

    public ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult blockHit, int sequence) {
        this.hand = hand;
        this.blockHit = blockHit;
        this.sequence = sequence;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockHitResult getHitResult() {
        return blockHit;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public PacketType<ServerboundUseItemOnPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub, whereas Minecraft's passes the packet to the server listener's
     * use-item-on handler.
     */
    @Override
    public void handle(ServerGamePacketListener handler) {
    }
}
