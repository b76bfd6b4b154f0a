/*
 * Holds one fixed block position constant, marked deprecated.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;

@Deprecated
public class ConstantPositions {

    public static final BlockPos DEFAULT_POS = new BlockPos(13, 2, 8);

}
