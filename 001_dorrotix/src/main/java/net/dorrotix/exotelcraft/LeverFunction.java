package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

// A carried lever is its own switch: while it is on (powered) the block holds still and no longer
// follows its commander; switched off (LeverInteraction toggles it) it follows again.
public class LeverFunction implements BlockInteractionAction {
    public static final BehaviorType DEFAULT = BehaviorType.of(LeverFunction::new);

    private static boolean isOn(CarriedBlockEntity lever) {
        BlockState state = lever.getBlockState2();
        return state.hasProperty(BlockStateProperties.POWERED) && state.getValue(BlockStateProperties.POWERED);
    }

    @Override
    public boolean canAccept(CarriedBlockEntity lever) {
        // Runs only when the disabled flag is out of step with the power state.
        return isOn(lever) != lever.isDisabled();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity lever, ServerLevel level, int tick) {
        // Syncs the flag and finishes at once, so nothing runs again until the power state
        // changes.
        lever.setDisabled(isOn(lever));
        return false;
    }
}
