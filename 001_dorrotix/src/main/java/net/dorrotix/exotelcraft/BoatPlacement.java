/*
 * Places a boat entity where the player's line of sight hits a block, for an item whose use spawns
 * a boat of the given type. placeBoat ray-traces from the player's view, including fluids. It
 * refuses to place if the player's eye is already inside the pick box of a nearby pickable entity,
 * then has createBoat build and position the entity. Only the server adds the entity, emits the
 * placement game event and consumes one item. Both sides turn the boat to the player's yaw, award
 * the item-use stat and return SUCCESS.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class BoatPlacement {
    public static InteractionResult placeBoat(Level level, Player usingItem, ItemStack itemstack, EntityType<? extends AbstractBoat> boatType) {
        // ClipContext.Fluid.ANY lets the ray stop on fluid surfaces, so a boat can be placed on
        // water as well as on solid blocks.
        HitResult hitresult = Item.getPlayerPOVHitResult(level, usingItem, ClipContext.Fluid.ANY);
        if (hitresult.getType() == HitResult.Type.MISS) {
            return InteractionResult.PASS;
        } else {
            Vec3 vec3 = usingItem.getViewVector(1.0F);
            // The search box is the player's box stretched 5 blocks along the look direction, then
            // grown by 1 on every side, so it covers entities near the sight line.
            List<Entity> list = level.getEntities(usingItem, usingItem.getBoundingBox().expandTowards(vec3.scale(5.0)).inflate(1.0), EntitySelector.CAN_BE_PICKED);
            if (!list.isEmpty()) {
                Vec3 vec31 = usingItem.getEyePosition();

                for (Entity entity : list) {
                    // Growing each box by the entity's pick radius matches how entities are
                    // targeted; if the eye sits inside one, nothing is placed and PASS is
                    // returned.
                    AABB aabb = entity.getBoundingBox().inflate(entity.getPickRadius());
                    if (aabb.contains(vec31)) {
                        return InteractionResult.PASS;
                    }
                }
            }

            if (hitresult.getType() == HitResult.Type.BLOCK) {
                AbstractBoat abstractboat = createBoat(level, hitresult, itemstack, usingItem, boatType);
                // Entity creation can yield null; then FAIL is returned and the stack is left
                // untouched.
                if (abstractboat == null) {
                    return InteractionResult.FAIL;
                } else {
                    abstractboat.setYRot(usingItem.getYRot());
                    // The client skips spawning and consumption, so both happen once, on the
                    // server.
                    if (!level.isClientSide()) {
                        level.addFreshEntity(abstractboat);
                        level.gameEvent(usingItem, GameEvent.ENTITY_PLACE, hitresult.getLocation());
                        itemstack.consume(1, usingItem);
                    }

                    usingItem.awardStat(Stats.ITEM_USED.get(itemstack.getItem()));
                    return InteractionResult.SUCCESS;
                }
            } else {
                // Hits that are neither a miss nor a block, such as entity hits, also return PASS.
                return InteractionResult.PASS;
            }
        }
    }
    /**
     * Returns null when the type cannot create an entity; otherwise sets the start position to the
     * exact hit point and, on a ServerLevel only, applies the spawn configuration derived from the
     * item stack.
     */
    private static @Nullable AbstractBoat createBoat(Level level, HitResult hitResult, ItemStack stack, Player player, EntityType<? extends AbstractBoat> boatType) {
        AbstractBoat abstractboat = boatType.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (abstractboat != null) {
            Vec3 vec3 = hitResult.getLocation();
            abstractboat.setInitialPos(vec3.x, vec3.y, vec3.z);
            if (level instanceof ServerLevel serverlevel) {
                EntityType.createDefaultStackConfig(serverlevel, stack, player).apply(abstractboat);
            }
        }

        return abstractboat;
    }
}
