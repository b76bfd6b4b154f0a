/*
 * Finds the entity nearest to a point (x, y, z) inside a search box by comparing squared
 * distances, which keeps the same ordering as true distance without a square root. All the
 * searches return null when nothing qualifies. Because the comparison uses strict less-than, a tie
 * keeps the entity met first. findNearestValidTarget gathers every entity of a class in the box
 * and then lets findNearestFromList filter them by targeting conditions. That filter casts this to
 * ServerEntityGetter, so implementers of this interface must also be one.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerEntityGetter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public interface NearestTargetFinder extends NearestPlayerSearch {
    @SuppressWarnings("unchecked")
    default <T extends Entity & TargetableEntity> @Nullable T findNearestValidTarget(Class<? extends T> entityClass, TargetingConditions2 baseConditions, @Nullable LivingEntity source, double x, double y, double z, AABB searchBox) {
        // Unchecked cast: the candidates are all of type T, so the result is T or null.
        return (T) findNearestFromList(
                getEntitiesOfClass(entityClass, searchBox, entity -> true),
                baseConditions, source, x, y, z);
    }

    default <T extends Entity> @Nullable T findNearestEntity(Class<T> entityClass, double x, double y, double z, AABB searchBox) {
        return findNearestEntityMatching(entityClass, x, y, z, searchBox, entity -> true);
    }

    default <T extends Entity> @Nullable T findNearestEntityMatching(Class<T> entityClass, double x, double y, double z, AABB searchBox, Predicate<? super T> predicate) {
        T nearest = null;
        // Any finite squared distance is below Double.MAX_VALUE, so the first matching entity
        // always becomes the initial best.
        double bestDist = Double.MAX_VALUE;
        for (T entity : getEntitiesOfClass(entityClass, searchBox, predicate)) {
            double dist = entity.distanceToSqr(x, y, z);
            if (dist < bestDist) {
                nearest = entity;
                bestDist = dist;
            }
        }
        return nearest;
    }

    /**
     * Same scan as findNearestEntityMatching, but candidates are chosen by an EntityTypeTest
     * instead of a Class.
     */
    default <T extends Entity> @Nullable T findNearestEntityByTest(EntityTypeTest<Entity, T> test, double x, double y, double z, AABB searchBox, Predicate<? super T> predicate) {
        T nearest = null;
        double bestDist = Double.MAX_VALUE;
        for (T entity : getEntities(test, searchBox, predicate)) {
            double dist = entity.distanceToSqr(x, y, z);
            if (dist < bestDist) {
                nearest = entity;
                bestDist = dist;
            }
        }
        return nearest;
    }

    default <T extends Entity & TargetableEntity> @Nullable T findNearestFromList(List<? extends T> candidates, TargetingConditions2 baseConditions, @Nullable LivingEntity source, double x, double y, double z) {
        T nearest = null;
        // Squared distances are never negative, so -1.0 marks that no target has passed yet. For
        // passing targets at squared distances 9, 4 and 4, the second one is returned.
        double bestDist = -1.0;
        for (T target : candidates) {
            // Only targets accepted by test2 for this level and source are compared, and source
            // may be null.
            if (baseConditions.test2(((ServerEntityGetter) this).getLevel(), source, target)) {
                double dist = target.distanceToSqr(x, y, z);
                if (bestDist == -1.0 || dist < bestDist) {
                    nearest = target;
                    bestDist = dist;
                }
            }
        }
        return nearest;
    }
}
