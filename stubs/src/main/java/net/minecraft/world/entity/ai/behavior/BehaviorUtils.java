// Stand-in for Minecraft's BehaviorUtils: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.item.ItemStack;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class BehaviorUtils {
    /**
     * Only getNearestTarget computes anything; the other four give empty, false or no effect,
     * unlike Minecraft's lookups, distance checks, item throw and sight test.
     */
    public static Optional<LivingEntity> getLivingEntityFromUUIDMemory(LivingEntity entity, MemoryModuleType<UUID> memoryType) { return Optional.empty(); }
    public static boolean isOtherTargetMuchFurtherAwayThanCurrentAttackTarget(LivingEntity entity, LivingEntity target, double distance) { return false; }
    public static LivingEntity getNearestTarget(LivingEntity entity, Optional<LivingEntity> current, LivingEntity target) { return current.isEmpty() || entity.distanceToSqr(target) < entity.distanceToSqr(current.get()) ? target : current.get(); }
    public static void throwItem(LivingEntity entity, ItemStack stack, Vec3 target) { }
    public static boolean canSee(LivingEntity entity, LivingEntity target) { return false; }
}
