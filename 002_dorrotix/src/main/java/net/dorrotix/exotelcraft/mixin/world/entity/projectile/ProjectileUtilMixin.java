/*
 * Declares a shadow of vanilla's static ProjectileUtil entity hit test, so that mixin code in this
 * class can call the real method by name.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ProjectileUtil.class)
public abstract class ProjectileUtilMixin {
   /**
    * The shadowed vanilla method replaces this stub at runtime, so the null return is never seen
    * by callers.
    */
   @Shadow
   public static @Nullable EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter, float maxDistance) {
      return null;
   }
}
