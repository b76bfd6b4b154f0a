package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.PointedDripstoneConfiguration;

/**
 * One pointed dripstone in an open spot next to a dripstone base: hanging from the ceiling or
 * standing on the floor (a random one of the two when both are there), two blocks long with the
 * config's chance of a taller dripstone. The base around its anchor turns to dripstone block out to
 * radius 1, 2 or 3 by the config's spread chances, and with the directional spread chance one more
 * block further out on a random side.
 */
public class PointedDripstoneFeature extends Feature<PointedDripstoneConfiguration> {
    public PointedDripstoneFeature(Codec<PointedDripstoneConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<PointedDripstoneConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        PointedDripstoneConfiguration config = context.config();
        BlockPos origin = context.origin();
        // The dripstone grows into the origin itself, so the origin has to be open.
        if (!DripstoneHelper.isEmptyOrThinAt(level, origin)) return false;

        boolean ceiling = DripstoneHelper.isDripstoneBase(level.getBlockState(origin.above()));
        boolean floor = DripstoneHelper.isDripstoneBase(level.getBlockState(origin.below()));
        if (!ceiling && !floor) return false;
        // With both a ceiling and a floor, a coin flip picks hanging (tip down) or standing. A
        // lone ceiling forces down and a lone floor forces up.
        Direction tipDirection = ceiling && (!floor || random.nextBoolean()) ? Direction.DOWN : Direction.UP;
        // The anchor is the base block the dripstone hangs from or stands on: above the origin for
        // tip down, below it for tip up.
        BlockPos anchor = origin.relative(tipDirection.getOpposite());

        int radius = 1;
        // Radius 3 needs both rolls to pass. With 0.5 and 0.5 that is one time in four, radius 2
        // one in four, and radius 1 one in two.
        if (random.nextFloat() < config.chanceOfSpreadRadius2) {
            radius = random.nextFloat() < config.chanceOfSpreadRadius3 ? 3 : 2;
        }
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // This is a Manhattan-distance diamond in the anchor's layer. Radius 1 covers 5
                // columns, radius 2 covers 13 and radius 3 covers 25.
                if (Math.abs(x) + Math.abs(z) <= radius) DripstoneHelper.replaceBaseWithBlock(level, anchor.offset(x, 0, z));
            }
        }
        if (random.nextFloat() < config.chanceOfDirectionalSpread) {
            // Going radius + 1 blocks out lands just past the diamond's tip on that side, e.g. 3
            // blocks out at radius 2.
            DripstoneHelper.replaceBaseWithBlock(level, anchor.relative(Direction.Plane.HORIZONTAL.getRandomDirection(random), radius + 1));
        }

        DripstoneHelper.growDripstone(level, origin, tipDirection, random.nextFloat() < config.chanceOfTallerDripstone ? 2 : 1, false);
        return true;
    }
}
