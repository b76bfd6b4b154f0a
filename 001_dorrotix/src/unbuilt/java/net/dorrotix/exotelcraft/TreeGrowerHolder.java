package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.grower.TreeGrower;

/**
 * Added to saplings and azaleas by their mixins: exposes the block's tree grower.
 */
public interface TreeGrowerHolder {
    TreeGrower treeGrower();
}
