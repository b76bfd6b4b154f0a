// Stand-in for Minecraft's CocoaBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CocoaBlock extends HorizontalDirectionalBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);

    public CocoaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
