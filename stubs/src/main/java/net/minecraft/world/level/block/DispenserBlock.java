// Stand-in for Minecraft's DispenserBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DispenserBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");

    private static final Map<ItemLike, OptionalDispenseItemBehavior> BEHAVIORS = new HashMap<>();

    /**
     * Only stores the behavior; nothing here reads the map, whereas Minecraft uses it when the
     * dispenser fires.
     */
    public static void registerBehavior(ItemLike item, OptionalDispenseItemBehavior behavior) { BEHAVIORS.put(item, behavior); }

    public DispenserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
