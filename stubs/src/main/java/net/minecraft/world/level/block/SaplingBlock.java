// Stand-in for Minecraft's SaplingBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SaplingBlock extends VegetationBlock implements BonemealableBlock {
    protected final TreeGrower treeGrower;

    public SaplingBlock(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
    }
}
