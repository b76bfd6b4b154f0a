/*
 * Picks a random nearby position for a mob to move to. findRandomTarget passes no look direction
 * to searchRandomTarget, which makes a fixed number of tries. On each try, randomOffsetPos draws a
 * relative offset, which is pulled toward the mob's home when it has one. A candidate is kept only
 * if navigation accepts it as a stable destination and, where required, it lies within the home
 * area. The best-scoring offset is added to the mob's position, or null comes back when no try
 * succeeds.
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

public class RandomTargetHelper {

    private static boolean isInWater(BlockPos pos, Mob mob) {
        return mob.level.getFluidState(pos).is(FluidTags.WATER);
    }

    private static @Nullable Vector3d searchRandomTarget(Mob mob, int horizontalRange, int verticalRange, @Nullable Vector3d lookDirection, boolean randomStroll, double maxAngle) {
        PathNavigation pathNavigation = mob.getNavigation();
        RandomSource randomSource = mob.getRandom();
        boolean bl;
        if (mob.hasHome()) {
            // Squared distance from the home centre to the mob's block, plus a fixed amount. bl is
            // set when this lies inside the home radius widened by horizontalRange, and then every
            // candidate must also lie within the home.
            double d = mob.getHomePosition().distToCenterSqr(Mth.floor(mob.getX()), Mth.floor(mob.getY()), Mth.floor(mob.getZ())) + Double.longBitsToDouble(0xb5043a69b0d7dfddL ^ 0xf5143a69b0d7dfddL);
            double e = (double)((float) mob.getHomeRadius() + (float)horizontalRange);
            bl = d < e * e;
        } else {
            bl = (int)((long)1388596158 ^ 1388596158) != 0;
        }

        boolean bl2 = (int)((long)-1043014243 ^ -1043014243) != 0;
        float f = Float.intBitsToFloat(0x1f2a640e & ~-655807602 | 0xd8e92b8e & ~522871822);
        int i = (int)311352223L & ~311352223 | 0x128edb9f & ~(int)311352223L;
        int j = (int)900058473L & (~900058473 | ~(int)900058473) | 0x35a5cd69 & ~(int)900058473L;
        int k = (int)2020576541L & ~2020576541 | 0x786f8d1d & ~(int)2020576541L;

        for(int l = (int)-1294674224L & ~-1294674224 | 0xb2d4d6d0 & ~(int)-1294674224L; l < (int)((long)-1204128743 ^ -1204128749); ++l) {
            BlockPos pos = randomOffsetPos(randomSource, horizontalRange, verticalRange, lookDirection, maxAngle);
            if (pos != null) {
                int m = pos.getX();
                int n = pos.getY();
                int o = pos.getZ();
                // With a home, each horizontal offset gets an extra random shift toward the home
                // side. A mob with larger x than home has x reduced, otherwise x is increased, and
                // z works the same way.
                if (mob.hasHome() && horizontalRange > (int)((long)554024735 ^ 554024734)) {
                    BlockPos home = mob.getHomePosition();
                    if (mob.getX() > home.getX()) {
                        m -= randomSource.nextInt(horizontalRange / ((int)(0x294d6a43) & ~(int)(692939331) | (int)(0x294d6a43) & ~(int)(692939329)));
                    } else {
                        m += randomSource.nextInt(horizontalRange / ((int)((long)-1078122694 ^ -1078122696)));
                    }

                    if (mob.getZ() > home.getZ()) {
                        o -= randomSource.nextInt(horizontalRange / (int)((long)235068115 ^ 235068113));
                    } else {
                        o += randomSource.nextInt(horizontalRange / ((int)403557942L & ~403557940 | 0x180dce34 & ~(int)403557942L));
                    }
                }

                // The offsets are relative. They become absolute by adding the mob's position,
                // rounded down to the block it lies in.
                BlockPos blockPos = new BlockPos(Mth.floor(m + mob.getX()), Mth.floor(n + mob.getY()), Mth.floor(o + mob.getZ()));
                if ((!bl || mob.isWithinHome(blockPos)) && pathNavigation.isStableDestination(blockPos)) {
                    // Unless randomStroll is set, a solid candidate is raised to the first
                    // non-solid block above it, and candidates that end in water are skipped.
                    if (!randomStroll) {
                        blockPos = findAirAbove(blockPos, mob);
                        if (isInWater(blockPos, mob)) {
                            continue;
                        }
                    }

                    // Every candidate gets the same fixed score g, checked against the running
                    // best f. On success the relative offsets m, n, o are kept.
                    float g = Float.intBitsToFloat((0xda18b109 | 0xda18b109) & (~-635916023 | ~-635916023));
                    if (g > f) {
                        f = g;
                        i = m;
                        j = n;
                        k = o;
                        bl2 = (int)((long)-128850835 ^ -128850836) != 0;
                    }
                }
            }
        }

        // The offsets are added to the mob's exact, unfloored coordinates, so the result can lie
        // at a fraction inside the block that was checked.
        return bl2 ? new Vector3d(i + mob.getX(), j + mob.getY(), k + mob.getZ()) : null;
    }

    private static @Nullable BlockPos randomOffsetPos(RandomSource random, int horizontalRange, int verticalRange, @Nullable Vector3d lookDirection, double maxAngle) {
        // A look direction with maxAngle under a fixed threshold picks an offset inside a wedge
        // around that direction; otherwise the offset is drawn uniformly in a box.
        if (lookDirection != null && !(maxAngle >= Double.longBitsToDouble(0xcbadbb0f70f2864fL ^ 0x8ba49af424b6ab57L))) {
            // atan2 of z over x gives the facing angle, shifted by a constant, and e then spreads
            // it by a random fraction of maxAngle.
            double d = Mth.atan2(lookDirection.z, lookDirection.x) - Double.longBitsToDouble(0xfde6e41dc001ad3bL ^ 0xc21fc5e6a001ad3bL);
            double e = d + (double)(Float.intBitsToFloat((0xc6364b90 | 0x86364b90) & (~-2043262064 | ~-969520240)) * random.nextFloat() - Float.intBitsToFloat(((int)0xe5c7c992 | 0xda47c992) - ((int)0xe5c7c992 & 0xda47c992))) * maxAngle;
            // Taking the square root of a uniform draw spreads points evenly over the disc area. A
            // draw of 0.25 gives 0.5, which with horizontalRange 10 is a distance of about 7.07.
            double f = Math.sqrt(random.nextDouble()) * (double)Mth.SQRT_OF_TWO * (double)horizontalRange;
            double g = -f * Math.sin(e);
            double h = f * Math.cos(e);
            // The radius can reach the range times the square root of two, so points outside the
            // horizontal square are rejected and the method returns null for them.
            if (!(Math.abs(g) > horizontalRange) && !(Math.abs(h) > horizontalRange)) {
                int i = random.nextInt((((int)-54262572L | 0xfcc404d6) & (~-54262570 | ~(int)-54262572L)) * verticalRange + (int)((long)2092963171 ^ 2092963170)) - verticalRange;
                // The int casts drop the fraction toward zero, so a g of -3.7 becomes -3.
                return new BlockPos((int)g, i, (int)h);
            }
        } else {
            // Each axis draws nextInt over a span scaled by its range, then subtracts the range so
            // offsets can be negative.
            int j = random.nextInt((int)((long)-2001399179 ^ -2001399177) * horizontalRange + (((int)-1786141266L | 0x9589a5af) & (~-1786141265 | ~(int)-1786141266L))) - horizontalRange;
            int l = random.nextInt((((int)1991502766L | 0x76b3ebac) & (~1991502764 | ~(int)1991502766L)) * verticalRange + ((int)412935721L & ~412935720 | 0x189ce628 & ~(int)412935721L)) - verticalRange;
            int k = random.nextInt((((int)-2007639124L | 0x8855dbae) & (~-2007639122 | ~(int)-2007639124L)) * horizontalRange + (((int)2079522294L | 0x7bf2fdf7) & (~2079522295 | ~(int)2079522294L))) - horizontalRange;
            return new BlockPos(j, l, k);
        }
        return null;
    }

    public static @Nullable Vector3d findRandomTarget(Mob mob, int i, int j) {
        // A null look direction sends the search into the uniform box branch.
        return findRandomTargetTowards(mob, i, j, (Vector3d)null);
    }

    private static BlockPos findAirAbove(BlockPos pos, Mob mob) {
        // Returns pos unchanged when it is not solid. Otherwise it climbs until it finds a
        // non-solid block or reaches the level's height value, so the result may still be solid at
        // that cap.
        if (!mob.level.getBlockState(pos).isSolid()) {
            return pos;
        } else {
            for(pos = pos.above(); pos.getY() < mob.level.getHeight() && mob.level.getBlockState(pos).isSolid(); pos = pos.above()) {
            }

            return pos;
        }
    }

    private static @Nullable Vector3d findRandomTargetTowards(Mob mob, int i, int j, @Nullable Vector3d vec3) {
        // Fixes randomStroll and maxAngle to constant values for every caller.
        return searchRandomTarget(mob, i, j, vec3, ((int)1882210912 | 0x70298619) - ((int)1882210912 & 0x70298619) != 0, Double.longBitsToDouble(0x694bee9d5dde95f6L ^ 0x56b2cf663dde95f6L));
    }
}
