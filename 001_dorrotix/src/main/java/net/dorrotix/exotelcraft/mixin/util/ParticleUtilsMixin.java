/*
 * Reroutes four vanilla particle helpers for positions that carry an owner UUID. Each injection
 * reads the UUID, cancels the vanilla method when one is present, looks the entity up, and spawns
 * particles only if it is a DirectionalBoltEntity. In that case the given position is treated as
 * an offset from the bolt's block position. Without a UUID the vanilla helper runs unchanged. With
 * a UUID but no matching bolt, nothing is spawned. The axis variant reads the UUID from the level
 * rather than from the position.
 */
package net.dorrotix.exotelcraft.mixin.util;

import java.util.UUID;

import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(priority = 1, value = ParticleUtils.class)
public class ParticleUtilsMixin {
    @Inject(method = "spawnParticleOnFace",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static void spawnParticleOnFaceMixin(Level level, BlockPos pos, Direction direction, ParticleOptions options, Vec3 deltaMovement, double d, CallbackInfo ci) {
        // The BlockPos is cast to OwnerUuidHolder, so any position reaching this method must
        // implement that interface or the cast throws ClassCastException.
        UUID id = ((OwnerUuidHolder)pos).getOwnerUuid();
        if (id != null && level instanceof Level serv) {
            // Cancelling before the entity lookup means the vanilla spawn is skipped even when the
            // bolt is gone or the UUID names another entity type.
            ci.cancel();
            Entity grid = serv.getEntity(id);
            if (grid instanceof DirectionalBoltEntity) {
                // The position is relative to the bolt: pos (1,2,3) with the bolt at (100,64,-20)
                // gives the centre (101.5,66.5,-17.5).
                Vec3 vec3 = Vec3.atCenterOf(pos.offset(((DirectionalBoltEntity)grid).blockPosition()));
                int i = direction.getStepX();
                int j = direction.getStepY();
                int k = direction.getStepZ();
                // The axis the face points along (step ±1) gets d times the step, pushing the
                // particle out from the centre; the other two axes get uniform jitter in ±0.5. For
                // UP, f = d while e and g are random.
                double e = i == 0 ? Mth.nextDouble(level.getRandom(), -0.5, 0.5) : i * d;
                double f = j == 0 ? Mth.nextDouble(level.getRandom(), -0.5, 0.5) : j * d;
                double g = k == 0 ? Mth.nextDouble(level.getRandom(), -0.5, 0.5) : k * d;
                // Velocity is zeroed along the face normal and keeps deltaMovement on the two
                // in-face axes.
                serv.addParticle(
                        options, vec3.x + e, vec3.y + f, vec3.z + g, i == 0 ? deltaMovement.x() : 0.0, j == 0 ? deltaMovement.y() : 0.0, k == 0 ? deltaMovement.z() : 0.0
                );
            }
        }
    }

    @Inject(method = "spawnParticlesAlongAxis",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static void spawnParticlesAlongAxisMixin(Direction.Axis axis, Level level, BlockPos pos, double width, ParticleOptions particle, UniformInt heightVariance, CallbackInfo ci) {
        // Here the UUID comes from the Level, not the BlockPos, so the level object must implement
        // OwnerUuidHolder.
        UUID id = ((OwnerUuidHolder)level).getOwnerUuid();
        if (id != null) {
            ci.cancel();
            Entity grid = level.getEntity(id);
            if (grid instanceof DirectionalBoltEntity) {
                Vec3 vec3 = Vec3.atCenterOf(pos.offset(((DirectionalBoltEntity)grid).blockPosition()));
                boolean bl = axis == Direction.Axis.X;
                boolean bl2 = axis == Direction.Axis.Y;
                boolean bl3 = axis == Direction.Axis.Z;
                // The particle count is sampled once; a sample of zero or less runs the loop zero
                // times.
                int i = heightVariance.sample(level.getRandom());

                for (int j = 0; j < i; j++) {
                    // Along the chosen axis the spread is ±0.5 around the centre, and on the other
                    // axes it is ±width. With axis Y and width 0.3, x and z fall within centre
                    // ±0.3 and y within centre ±0.5.
                    double d = vec3.x + Mth.nextDouble(level.getRandom(), -1.0, 1.0) * (bl ? 0.5 : width);
                    double e = vec3.y + Mth.nextDouble(level.getRandom(), -1.0, 1.0) * (bl2 ? 0.5 : width);
                    double f = vec3.z + Mth.nextDouble(level.getRandom(), -1.0, 1.0) * (bl3 ? 0.5 : width);
                    // Velocity is random in ±1 only along the chosen axis and 0 on the others.
                    double g = bl ? Mth.nextDouble(level.getRandom(), -1.0, 1.0) : 0.0;
                    double h = bl2 ? Mth.nextDouble(level.getRandom(), -1.0, 1.0) : 0.0;
                    double k = bl3 ? Mth.nextDouble(level.getRandom(), -1.0, 1.0) : 0.0;
                    level.addParticle(particle, d, e, f, g, h, k);
                }
            }
        }
    }

    @Inject(method = "spawnParticleBelow",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static void spawnParticleBelowMixin(Level level, BlockPos pos, RandomSource random, ParticleOptions particle, CallbackInfo ci) {
        UUID id = ((OwnerUuidHolder)pos).getOwnerUuid();
        if (id != null && level instanceof Level serv) {
            ci.cancel();
            Entity grid = serv.getEntity(id);
            if (grid instanceof DirectionalBoltEntity) {
                BlockPos blockPos = pos.offset(((DirectionalBoltEntity)grid).blockPosition());
                // x and z are random within the relocated block, and y sits 0.05 below its bottom
                // face, with no velocity.
                serv.addParticle(particle, (double)blockPos.getX() + random.nextDouble(), (double)blockPos.getY() - 0.05, (double)blockPos.getZ() + random.nextDouble(), 0.0, 0.0, 0.0);
            }
        }
    }
    @Inject(method = "spawnParticles",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static void spawnParticlesMixin(LevelAccessor level, BlockPos pos, int numberOfParticles, double xOffset, double yOffset, boolean force, ParticleOptions particle, CallbackInfo ci) {
        UUID id = ((OwnerUuidHolder)pos).getOwnerUuid();
        if (id != null && level instanceof Level serv) {
            ci.cancel();
            Entity grid = serv.getEntity(id);
            if (grid instanceof DirectionalBoltEntity) {
                BlockPos blockPos = pos.offset(((DirectionalBoltEntity)grid).blockPosition());
                RandomSource randomSource = level.getRandom();

                for (int i = 0; i < numberOfParticles; i++) {
                    // Each velocity component is Gaussian with standard deviation 0.02.
                    double d = randomSource.nextGaussian() * 0.02;
                    double e = randomSource.nextGaussian() * 0.02;
                    double f = randomSource.nextGaussian() * 0.02;
                    // g centres the horizontal range on the block. With xOffset 0.25, x and z fall
                    // in [blockX+0.25, blockX+0.75). xOffset drives both x and z.
                    double g = 0.5 - xOffset;
                    double h = (double)blockPos.getX() + g + randomSource.nextDouble() * xOffset * 2.0;
                    // Height ranges from the block's bottom up to yOffset above it.
                    double j = (double)blockPos.getY() + randomSource.nextDouble() * yOffset;
                    double k = (double)blockPos.getZ() + g + randomSource.nextDouble() * xOffset * 2.0;
                    // Unless force is set, a particle is added only when the block under the cell
                    // containing it is not air.
                    if (force || !level.getBlockState(BlockPos.containing(h, j, k).below()).isAir()) {
                        level.addParticle(particle, h, j, k, d, e, f);
                    }
                }
            }
        }
    }
}
