package net.dorrotix.exotelcraft.more;

import net.minecraft.core.BlockPos;

/**
 * Requires a total value getter and a way to target a block position.
 */
public interface ExperienceOrbMore {
    int getTotalValue();
    void targetBlock(BlockPos pos);
}
