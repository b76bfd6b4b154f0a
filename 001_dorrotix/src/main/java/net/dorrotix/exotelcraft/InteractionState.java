/*
 * Holds one shared, mutable client selection made of a render wrapper target, two block positions
 * and a hit result, all written together by set and reset by clear.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class InteractionState {
    @Nullable public static ClientLevelRenderWrapper target = null;
    @Nullable public static BlockPos startPos = null;
    @Nullable public static BlockPos endPos = null;
    @Nullable public static BlockHitResult hitResult = null;

    public static void set(@Nullable ClientLevelRenderWrapper slvl, @Nullable BlockPos start, @Nullable BlockPos end, @Nullable BlockHitResult hr) {
        target = slvl;
        startPos = start;
        endPos = end;
        hitResult = hr;
    }

    public static void clear() {
        set(null, null, null, null);
    }

    public static boolean hasTarget() {
        // Reports a target only in dev mode, and then needs target, startPos and hitResult to be
        // non-null, while endPos may stay null.
        if (ExotelMod.devMode)
            return target != null && startPos != null && hitResult != null;
        return false;
    }
}
