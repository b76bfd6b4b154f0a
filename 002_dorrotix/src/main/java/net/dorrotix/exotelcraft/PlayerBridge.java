/*
 * Contract for player operations: looking up advancement data, changing dimension, respawning,
 * opening a menu and finding a player by UUID.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.portal.TeleportTransition;

public interface PlayerBridge {
    PlayerAdvancementTracker getPlayerData(ServerPlayer player);
    ServerPlayer changeDimension(ServerPlayer player,boolean conquest, Entity.RemovalReason reason, Optional<TeleportTransition> transition);
    /**
     * Implementations that don't override this return null for every UUID.
     */
    default ClientboundBulkVoteInfoPacket findPlayer(UUID uuid) {
        return null;
    }
    ServerPlayer respawn(ServerPlayer player);
    void openMenu(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> token);
}
