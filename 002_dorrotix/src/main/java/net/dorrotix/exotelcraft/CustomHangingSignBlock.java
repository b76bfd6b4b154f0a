/*
 * A ceiling hanging sign that passes its wood type and properties unchanged to the parent. It
 * attaches a CustomHangingSignBlockEntity to each placed block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

public class CustomHangingSignBlock extends CeilingHangingSignBlock {


	@Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
        // A fresh entity is made on every call, whatever the position or state.
        return new CustomHangingSignBlockEntity(pos, blockState);
    }

	public CustomHangingSignBlock(WoodType type, BlockBehaviour.Properties settings) {
		super(type, settings);
	}
}
