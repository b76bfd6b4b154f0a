/*
 * A behaviour for a CarriedBlockEntity that counts consecutive checks in which the entity sits on
 * the ground without horizontal movement, and reports readiness once the count passes 5. When
 * added on the server, it tries to spawn an owned CraftingEntity three blocks away. While the
 * entity stays still and owns no CraftingEntity, it periodically emits an angry-villager particle.
 * canAccept and tryApply both advance the same counter, so every call to either counts as a check.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StuckMobTrigger implements BlockInteractionAction {
    private static final int STILL_TICKS_THRESHOLD = 5;
    private static final int PARTICLE_PERIOD = 60;
    /**
     * Consecutive still checks; any horizontal movement or leaving the ground resets it to 0.
     */
    private int stillTicks;

    private boolean updateStillTicks(CarriedBlockEntity p_entity) {
        if (p_entity.onGround() && p_entity.getDeltaMovement().horizontalDistance() < 1.0E-5F) {
            this.stillTicks++;
        } else {
            this.stillTicks = 0;
        }

        // Needs a run of 6 still checks: counts 1 to 5 return false, and the sixth returns true.
        return this.stillTicks > 5;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity p_entity) {
        return this.updateStillTicks(p_entity);
    }

    @Override
    public boolean tryApply(CarriedBlockEntity p_entity, ServerLevel p_level, int p_unused) {
        if (!this.updateStillTicks(p_entity)) {
            return false;
        } else {
            // Fires at counts 20, 80, 140 and so on, so the first particle comes 14 checks after
            // readiness at count 6.
            if (findNearbyEntities(p_entity, p_level).isEmpty() && this.stillTicks % 60 == 20) {
                Vec3 vec3 = p_entity.position();
                p_level.sendParticles(ParticleTypes.ANGRY_VILLAGER, vec3.x(), vec3.y() + 1.0, vec3.z(), 1, 0.0, 0.0, 0.0, 0.0);
            }

            return true;
        }
    }

    @Override
    public void onAdded(CarriedBlockEntity p_entity) {
        Level level = p_entity.level();
        if (level instanceof ServerLevel serverlevel && findNearbyEntities(p_entity, serverlevel).isEmpty() && !p_entity.isDisabled()) {
            // Picks a random horizontal direction, then tries it and the next three clockwise, so
            // each side is checked once.
            Direction direction = Direction.fromYRot(p_entity.getRandom().nextFloat() * 360.0F);

            for (int i = 0; i < 4; i++) {
                BlockPos blockpos = p_entity.blockPosition().relative(direction, 3);
                // Requires a clear 3 by 3 block footprint centred 3 blocks out; the spawned entity
                // faces back toward the carrier.
                if (CraftingEntity.hasSpace(serverlevel, AABB.encapsulatingFullBlocks(blockpos.offset(-1, 0, -1), blockpos.offset(1, 0, 1)))) {
                    CraftingEntity.spawn(serverlevel, 3, Vec3.atBottomCenterOf(blockpos), direction.getOpposite(), blockpos, p_entity);
                    break;
                }

                direction = direction.getClockWise();
            }
        }
    }

    private static List<? extends CraftingEntity> findNearbyEntities(CarriedBlockEntity p_entity, ServerLevel p_level) {
        // Scans all CraftingEntity instances the level returns, regardless of distance, keeping
        // only those owned by p_entity.
        return p_level.getEntities(EntityTypeTest.forClass(CraftingEntity.class), p_katamariEntity -> p_katamariEntity.isOwnedBy(p_entity));
    }

    public static BehaviorType factory() {
        return BehaviorType.of(StuckMobTrigger::new);
    }
}
