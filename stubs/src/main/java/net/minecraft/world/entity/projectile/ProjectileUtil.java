// Stand-in for Minecraft's ProjectileUtil: only the members this mod uses.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * All three return null in this stub, whereas Minecraft computes a real hit and reports a miss
     * result rather than null for the move-vector forms.
     */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) { return null; }
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter, ClipContext.Block clipType) { return null; }
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, float margin) { return null; }
}
