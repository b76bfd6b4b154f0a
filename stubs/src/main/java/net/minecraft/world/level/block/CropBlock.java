// Stand-in for Minecraft's CropBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Keeps the interface's stub bone meal defaults, so bone meal never works here, unlike on
 * Minecraft's crops.
 */
public class CropBlock extends VegetationBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public int getMaxAge() { return 7; }
    public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= this.getMaxAge(); }

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
