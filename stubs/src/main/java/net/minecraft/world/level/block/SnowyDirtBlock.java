// Stand-in for Minecraft's SnowyDirtBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SnowyDirtBlock extends Block {
    public static final BooleanProperty SNOWY = BooleanProperty.create("snowy");

    public SnowyDirtBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
