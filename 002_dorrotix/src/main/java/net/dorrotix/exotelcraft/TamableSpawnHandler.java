/*
 * Keeps a per-entity-type list of callbacks in a static map and runs them on tamable animals.
 * spawnTamed spawns a new animal tamed to the player and then runs the callbacks, while
 * applyToNearest runs them on an existing animal near the player. clearHandlers stores an empty
 * list for a type, and register appends by copying.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class TamableSpawnHandler {
    private static final Map<EntityType<?>, List<Consumer<TamableAnimal>>> SPAWN_HANDLERS = new HashMap<>();

    public static void register(EntityType<?> type, Consumer<TamableAnimal> handler) {
        // Copying lets register append after clearHandlers stored the immutable List.of(). A type
        // with no entry yet makes this copy throw, so clearHandlers must run first; spawnTamed and
        // applyToNearest need the entry too.
        List<Consumer<TamableAnimal>> handlers = new ArrayList<>(SPAWN_HANDLERS.get(type));
        handlers.add(handler);
        SPAWN_HANDLERS.put(type, handlers);
    }

    public static void spawnTamed(EntityType<?> type, ServerPlayer player) {
        ServerLevel level = player.level();
        BlockPos playerPos = player.blockPosition();
        // The search starts one block west of the player and climbs until it reaches a block with
        // an empty collision shape.
        BlockPos.MutableBlockPos spawnPos = playerPos.mutable().move(Direction.WEST);

        while (level.getBlockState(spawnPos).getCollisionShape(level, spawnPos).isEmpty() == false) {
            spawnPos.move(Direction.UP);
        }

        // The cast assumes type spawns a TamableAnimal; a null result skips all the setup below.
        TamableAnimal entity = (TamableAnimal) type.spawn(player.level(), spawnPos.immutable(), EntitySpawnReason.EVENT);

        if (entity != null) {
            // The animal is tamed via setTame(true, false), made invulnerable and given the player
            // as owner before any callback runs.
            entity.setTame((int) ((long) -1470025184 ^ -1470025183) != 0, (int) ((long) -755520643 ^ -755520643) != 0);
            entity.setInvulnerable((int) ((long) 2010692960 ^ 2010692961) != 0);
            entity.setOwner(player);
            List<Consumer<TamableAnimal>> handler = SPAWN_HANDLERS.get(type);
            handler.forEach(consumer -> consumer.accept(entity));
        }
    }

    public static void applyToNearest(EntityType<?> type, Class<? extends TamableAnimal> animal, ServerPlayer player) {
        List<Consumer<TamableAnimal>> handlers = SPAWN_HANDLERS.get(type);
        ServerLevel level = player.level();
        BlockPos playerPos = player.blockPosition();
        BlockPos.MutableBlockPos spawnPos = playerPos.mutable();
        while (level.getBlockState(spawnPos).getCollisionShape(level, spawnPos).isEmpty() == false) {
            spawnPos.move(Direction.UP);
        }
        // The nearest matching animal within 10 blocks of the player's bounding box is looked up
        // again for each callback.
        handlers.forEach(i -> {
            TamableAnimal entity = player.level().getNearestEntity(animal, TargetingConditions.forNonCombat(), player, player.position().x, player.position().y, player.position().z, player.getBoundingBox().inflate(10.0D, 10.0D, 10.0D));
            if (entity != null) {
                i.accept(entity);
            }
        });
    }

    public static void clearHandlers(EntityType<?> type) {
        SPAWN_HANDLERS.put(type, List.of());
    }
}
