// Stand-in for Minecraft's EntityGetter: only the members this mod uses.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

public interface EntityGetter {
    default List<? extends Player> players() { return List.of(); }
    default List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) { return List.of(); }
    default List<Entity> getEntities(@Nullable Entity except, AABB box) { return List.of(); }
    default <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> type, AABB box, Predicate<? super T> predicate) { return List.of(); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) { return List.of(); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return List.of(); }
    default @Nullable Player getNearestPlayer(Entity entity, double distance) { return null; }
    default @Nullable Player getNearestPlayer(double x, double y, double z, double distance, boolean creativeOnly) { return null; }
    /**
     * Returns null even when players() is overridden, while Minecraft's default picks the closest
     * matching player from players() within the distance.
     */
    default @Nullable Player getNearestPlayer(double x, double y, double z, double distance, @Nullable Predicate<Entity> predicate) { return null; }
    default <T extends LivingEntity> @Nullable T getNearestEntity(Class<? extends T> type, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z, AABB box) { return null; }
    /**
     * Always false, while Minecraft searches players() for one that is alive, not a spectator and
     * in range.
     */
    default boolean hasNearbyAlivePlayer(double x, double y, double z, double distance) { return false; }
}
