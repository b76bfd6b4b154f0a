// Stand-in for Minecraft's DoublePlantBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoublePlantBlock extends VegetationBlock {
    public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.create("half", DoubleBlockHalf.class);

    /**
     * Places nothing here; Minecraft sets both the lower and upper halves.
     */
    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {}

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
