/*
 * Holds one fixed block position, ANCHOR_POS, at x 13, y 2, z 8.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;

    @Deprecated
    @SuppressWarnings({"unused", "deprecated"})
    public class BlockPosConstants {
        public static final BlockPos ANCHOR_POS = new BlockPos(13, 2, 8);
    }
