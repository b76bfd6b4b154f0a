/*
 * Builds reusable iterables over positions around a core, in BlockPosShellIterator's nearest-first
 * order, and searches them for the first position that passes a test.
 */
package net.dorrotix.exotelcraft;

import java.util.Iterator;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public class BlockPosShells {

    public static Iterable<BlockPos> shellPositions(final BlockPos core, final int maxXBound, final int maxZBound, final int shellThickness) {
        // This is the largest Manhattan distance inside the box, so the iterator reaches every
        // corner before it stops.
        final int maxLayer = maxXBound + maxZBound + shellThickness;
        final int x = core.getX();
        final int y = core.getY();
        final int z = core.getZ();

        // Each call to iterator() starts a fresh walk, so the same Iterable can be looped over
        // more than once.
        return () -> new BlockPosShellIterator(z, maxLayer, maxXBound, maxZBound, shellThickness, x, y);
    }

    public static Optional<BlockPos> findFirstShellMatch(BlockPos core, int maskThickness, int shellThickness, Predicate<BlockPos> predicate) {
        // With the arguments in this order, maskThickness bounds the x and z offsets and
        // shellThickness bounds the y offset.
        Iterable<BlockPos> shellPositions = shellPositions(core, maskThickness, shellThickness, maskThickness);
        Iterator<BlockPos> iterator = shellPositions.iterator();
        while (iterator.hasNext()) {
            BlockPos pos = iterator.next();
            if (predicate.test(pos)) {
                // The result is the iterator's shared cursor, which stays at the match because
                // iteration stops here.
                return Optional.of(pos);
            }
        }
        return Optional.empty();
    }
}
