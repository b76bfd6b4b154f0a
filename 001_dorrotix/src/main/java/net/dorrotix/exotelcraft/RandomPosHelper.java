/*
 * Picks a random position near a mob that the mob's navigation accepts as a stable destination.
 * The public entry passes no target, so offsets are drawn uniformly from a box. Up to ten
 * candidates are tried; each is nudged toward the mob's home when it has one, then filtered by the
 * home radius. The first candidate that passes is kept, and null comes back when none of the ten
 * do.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

import org.joml.Vector3d;
import org.jspecify.annotations.Nullable;

public class RandomPosHelper {
    public static @Nullable Vector3d findRandomPos(final Mob mob, final int horizontalDistance, final int verticalDistance) {
        return findRandomPosAround(mob, horizontalDistance, verticalDistance, null);
    }

    private static @Nullable Vector3d findRandomPosAround(final Mob mob, final int horizontalDistance, final int verticalDistance, final @Nullable Vector3d target) {
        return findRandomPosInternal(mob, horizontalDistance, verticalDistance, target, true, Mth.HALF_PI);
    }

    private static @Nullable Vector3d findRandomPosInternal(final Mob mob, final int horizontalDistance, final int verticalDistance, final @Nullable Vector3d target, final boolean hasRestriction, final double maxAngle) {
        final PathNavigation navigation = mob.getNavigation();
        final RandomSource random = mob.getRandom();

        final boolean shouldLimitToHome;
        if (mob.hasHome()) {
            // This is the squared distance from the home block's centre to the mob's floored
            // coordinates, plus 4. The limit applies only while that is below (homeRadius +
            // horizontalDistance) squared. For example, with radius 10 and horizontalDistance 5,
            // it applies while the squared distance is under 221.
            double homeDistance = mob.getHomePosition().distToCenterSqr(Mth.floor(mob.getX()), Mth.floor(mob.getY()), Mth.floor(mob.getZ())) + 4.0D;
            double maxDistance = (float) mob.getHomeRadius() + horizontalDistance;
            shouldLimitToHome = homeDistance < maxDistance * maxDistance;
        } else {
            shouldLimitToHome = false;
        }

        boolean canStandHere = false;
        // A sentinel far below any real weight, so the first accepted candidate always replaces
        // it.
        float bestWeightValue = -99999.0F;
        int chosenX = 0;
        int chosenY = 0;
        int chosenZ = 0;

        for(int i = 0; i < 10; i++) {
            BlockPos randomBlockPos = generateRandomOffset(random, horizontalDistance, verticalDistance, target, maxAngle);
            if (randomBlockPos != null) {
                int offsetX = randomBlockPos.getX();
                int offsetY = randomBlockPos.getY();
                int offsetZ = randomBlockPos.getZ();
                // Each horizontal offset moves toward home by a random amount in [0,
                // horizontalDistance/2). For example, with horizontalDistance 10 and the mob east
                // of home, offsetX drops by 0 to 4. The guard matters: horizontalDistance 1 would
                // give nextInt(0), which throws.
                if (mob.hasHome() && horizontalDistance > 1) {
                    BlockPos homePos = mob.getHomePosition();
                    if (mob.getX() > (double)homePos.getX()) {
                        offsetX -= random.nextInt(horizontalDistance / 2);
                    } else {
                        offsetX += random.nextInt(horizontalDistance / 2);
                    }

                    if (mob.getZ() > (double)homePos.getZ()) {
                        offsetZ -= random.nextInt(horizontalDistance / 2);
                    } else {
                        offsetZ += random.nextInt(horizontalDistance / 2);
                    }
                }

                // The candidate block is the offset added to the mob's exact position, floored on
                // each axis. The raw offsets are kept, so the returned point keeps the mob's
                // fractional coordinates.
                BlockPos newPos = new BlockPos(Mth.floor((double)offsetX + mob.getX()), Mth.floor((double)offsetY + mob.getY()), Mth.floor((double)offsetZ + mob.getZ()));
                // hasRestriction is always true on this path, so the water check after || is
                // skipped by short-circuit, and findAirAbove never runs here.
                if ((!shouldLimitToHome || mob.isWithinHome(newPos)) && navigation.isStableDestination(newPos) && (hasRestriction || !isInWater(findAirAbove(newPos, mob), mob))) {
                    // Every accepted candidate gets weight 0, and only a strictly greater weight
                    // replaces the best. So after the first acceptance, later candidates never
                    // win.
                    float weightValue = 0.0f;

                    if (weightValue > bestWeightValue) {
                        bestWeightValue = weightValue;
                        chosenX = offsetX;
                        chosenY = offsetY;
                        chosenZ = offsetZ;
                        canStandHere = true;
                    }
                }
            }
        }

        if (canStandHere) {
            return new Vector3d((double)chosenX + mob.getX(), (double)chosenY + mob.getY(), (double)chosenZ + mob.getZ());
        } else {
            return null;
        }
    }

    /**
     * With a target and maxAngle below pi, the offset lies within plus or minus maxAngle of the
     * target's (x, z) direction, since atan2 minus pi/2 with the -sin/cos pair points along it.
     * Its length is sqrt(rand) times root 2 times horizontalDistance, and null is returned if
     * either horizontal part exceeds horizontalDistance. Otherwise the offset is uniform in a box:
     * horizontalDistance 3 gives x and z in [-3,3]. Both distances must be non-negative for
     * nextInt.
     */
    private static @Nullable BlockPos generateRandomOffset(final RandomSource random, final int horizontalDistance, final int verticalDistance, final @Nullable Vector3d target, final double maxAngle) {
        if (target != null && !(maxAngle >= Math.PI)) {
            final double angle = Mth.atan2(target.z, target.x) - Mth.HALF_PI + (double)(2.0F * random.nextFloat() - 1.0F) * maxAngle;
            final double d1 = Math.sqrt(random.nextDouble()) * (double)Mth.SQRT_OF_TWO * horizontalDistance;
            final double offsetX = -d1 * Math.sin(angle);
            final double offsetZ = d1 * Math.cos(angle);
            if (!(Math.abs(offsetX) > horizontalDistance) && !(Math.abs(offsetZ) > horizontalDistance)) {
                final int offsetY = random.nextInt(2 * verticalDistance + 1) - verticalDistance;
                // The (int) casts truncate toward zero, so an offset of -2.7 becomes -2.
                return new BlockPos((int)offsetX, offsetY, (int)offsetZ);
            } else {
                return null;
            }
        } else {
            final int offsetX = random.nextInt(2 * horizontalDistance + 1) - horizontalDistance;
            final int offsetY = random.nextInt(2 * verticalDistance + 1) - verticalDistance;
            final int offsetZ = random.nextInt(2 * horizontalDistance + 1) - horizontalDistance;
            return new BlockPos(offsetX, offsetY, offsetZ);
        }
    }

    /**
     * Returns pos unchanged if it is not solid. Otherwise it climbs one block at a time until it
     * reaches a non-solid block or y is no longer below the level's getHeight().
     */
    private static BlockPos findAirAbove(final BlockPos pos, final Mob mob) {
        BlockPos resultPos = pos;
        if (!mob.level.getBlockState(resultPos).isSolid()) {
            return resultPos;
        } else {
            do {
                resultPos = resultPos.above();
            } while(resultPos.getY() < mob.level.getHeight() && mob.level.getBlockState(resultPos).isSolid());

            return resultPos;
        }
    }

    private static boolean isInWater(final BlockPos pos, final Mob mob) {
        // True when the fluid at pos carries the water tag.
        return mob.level.getFluidState(pos).is(FluidTags.WATER);
    }
}
