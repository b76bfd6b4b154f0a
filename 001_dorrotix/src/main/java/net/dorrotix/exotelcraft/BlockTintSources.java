/*
 * Supplies a block tint that is read from the block state's grade property, falling back to the
 * default grade when the state lacks it, and reports that property as the only one the tint
 * depends on.
 */
package net.dorrotix.exotelcraft;

import java.util.Set;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockTintSources {

    public static BlockTintSource createTintSource() {
        return new BlockTintSource() {
            @Override
            public final int color(final BlockState state){
                // A state without the grade property gets the default grade's color rather than an
                // exception.
                return state.getValueOrElse(BlockGrades.GRADE, BlockGrades.Grade.DEFAULT).getColor();
            }

            @Override
            public final Set<Property<?>> relevantProperties() {
                return Set.of(BlockGrades.GRADE);
            }
        };
    }
}
