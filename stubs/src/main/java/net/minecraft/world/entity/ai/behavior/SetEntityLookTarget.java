// Stand-in for Minecraft's SetEntityLookTarget: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class SetEntityLookTarget {
    /**
     * All three never fire; Minecraft sets a look target here.
     */
    public static OneShot<LivingEntity> create(EntityType<?> type, float maxDist) { return NoOp.create(); }
    public static OneShot<LivingEntity> create(float maxDist) { return NoOp.create(); }
    public static OneShot<LivingEntity> create(Predicate<LivingEntity> predicate, float maxDist) { return NoOp.create(); }
}
