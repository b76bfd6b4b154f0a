// Stand-in for Minecraft's ChiseledBookShelfBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ChiseledBookShelfBlock extends BaseEntityBlock {
    public static final List<BooleanProperty> SLOT_OCCUPIED_PROPERTIES = List.of(
            BooleanProperty.create("slot_0_occupied"), BooleanProperty.create("slot_1_occupied"), BooleanProperty.create("slot_2_occupied"),
            BooleanProperty.create("slot_3_occupied"), BooleanProperty.create("slot_4_occupied"), BooleanProperty.create("slot_5_occupied"));

    public ChiseledBookShelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
