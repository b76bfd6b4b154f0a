/*
 * Extends class_2547 with one callback per mod clientbound packet. Each packet's handler casts the
 * live listener to this type and calls the matching method.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import net.minecraft.class_2547;

public interface ModClientGamePacketListener extends class_2547 {
    void handleRuleUpdatePacket(ClientboundRuleUpdatePacket packet);

    void handleVoteStart(ClientboundVoteStartPacket packet);

    void handleVoteFinish(ClientboundVoteFinishPacket packet);

    void handleVoteOptionInfo(ClientboundVoteProgressInfoPacket packet);

    void handleVoteCastResult(ClientboundVoteCastResultPacket packet);

    void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket packet);
}
