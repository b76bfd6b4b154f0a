/*
 * createVoteReloadPacket defaults to null, while sproutRespawn has no default, so every
 * implementer must supply it.
 */
package net.dorrotix.exotelcraft.more;

import java.util.UUID;

import net.dorrotix.exotelcraft.ClientboundBulkVoteInfoPacket;
import net.minecraft.server.level.ServerPlayer;

public interface PlayerListMore {
    default ClientboundBulkVoteInfoPacket createVoteReloadPacket(UUID playerUUID){return null;}
    ServerPlayer sproutRespawn(ServerPlayer entityPlayer);
}
