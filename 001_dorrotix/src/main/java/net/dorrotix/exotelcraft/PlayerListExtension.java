/*
 * Declares extra player-list operations for implementing classes: respawning and
 * teleport-respawning players, getting a player's advancement tracker, syncing container menu
 * data, and broadcasting an overlay message with a scale and flag. Only createVoteReloadPacket has
 * a default body.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.portal.TeleportTransition;

public interface PlayerListExtension {
    /**
     * Implementers that do not override this return null, so callers must handle a missing packet.
     */
    default BulkVoteInfoPacket createVoteReloadPacket(UUID playerId) {
        return null;
    }
    ServerPlayer sproutRespawn(ServerPlayer player);
    PlayerAdvancementTracker getPlayerUnlocks(ServerPlayer player);
    void syncContainerMenuData(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> integers);
    ServerPlayer teleportRespawn(ServerPlayer player, boolean b, Entity.RemovalReason removalReason, Optional<TeleportTransition> teleportTransition);
    void exotelcraft$broadcastOverlaySystemMessageWithScaleOrMega(Component text, float scale, boolean preMega);
}
