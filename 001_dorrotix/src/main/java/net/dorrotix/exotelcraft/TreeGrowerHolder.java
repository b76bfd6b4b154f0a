package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.grower.TreeGrower;

/**
 * A block that grows into a tree through a TreeGrower, such as a sapling or an azalea.
 */
public interface TreeGrowerHolder {
    /**
     * The grower this block uses when it grows into a tree.
     */
    TreeGrower treeGrower();
}
