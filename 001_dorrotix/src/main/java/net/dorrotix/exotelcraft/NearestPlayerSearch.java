/*
 * Adds to any entity getter a search for the closest player near a point. An optional predicate
 * can filter players, and it also receives a carried block entity. It returns null when no player
 * passes both the predicate and the range.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.EntityGetter;

import org.jspecify.annotations.Nullable;

public interface NearestPlayerSearch extends EntityGetter {
    default @Nullable Player findNearestPlayer(double x, double y, double z, double distance, CarriedBlockEntity carriedBlockEntity, @Nullable BiPredicate<Entity, CarriedBlockEntity> predicate) {
        double d0 = -1.0;
        Player player = null;

        for(Player player1 : this.players()) {
            // A null predicate accepts every player.
            if (predicate == null || predicate.test(player1, carriedBlockEntity)) {
                double d1 = player1.distanceToSqr(x, y, z);
                // Squared distances are compared, so no square root is needed. A negative distance
                // means there is no range limit. -1.0 marks that no player has been chosen yet,
                // and on equal distances the earlier player in players() stays.
                if ((distance < 0.0 || d1 < distance * distance) && (d0 == -1.0 || d1 < d0)) {
                    d0 = d1;
                    player = player1;
                }
            }
        }

        return player;
    }
}
