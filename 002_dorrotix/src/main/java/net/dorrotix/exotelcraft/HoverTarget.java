/*
 * Holds the block the cursor is over as shared static state: a render wrapper, the current and
 * previous block positions and the hit result, which are set together and cleared together.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class HoverTarget {
    public static @Nullable ClientLevelRenderWrapper target;
    public static @Nullable BlockPos blockPos;
    public static @Nullable BlockPos lastBlockPos;
    public static @Nullable BlockHitResult hitResult;

    public static void set(@Nullable ClientLevelRenderWrapper target, @Nullable BlockPos blockPos, @Nullable BlockPos lastBlockPos, @Nullable BlockHitResult hitResult) {
        HoverTarget.target = target;
        HoverTarget.blockPos = blockPos;
        HoverTarget.lastBlockPos = lastBlockPos;
        HoverTarget.hitResult = hitResult;
    }


    public static void clear() {
        set(null, null, null, null);
    }

    /**
     * The previous position is not required; the mod must be enabled and the other three values
     * must be set.
     */
    public static boolean hasTarget() {
        return ExotelMod.enabled && (target != null && blockPos != null && hitResult != null);
    }
}
