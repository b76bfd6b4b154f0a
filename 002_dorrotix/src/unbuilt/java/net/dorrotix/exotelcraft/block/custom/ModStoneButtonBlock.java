/*
 * Defines a button block that passes false as ButtonBlock's boolean flag and hands the given
 * properties straight to the parent.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModStoneButtonBlock extends ButtonBlock {
    public ModStoneButtonBlock(BlockBehaviour.Properties properties) {
        super(false, properties);
    }

    @Override
    protected SoundEvent m_5722_(boolean pressed) {
        // A true pressed value yields f_12444_, false yields f_12443_.
        return pressed ? SoundEvents.f_12444_ : SoundEvents.f_12443_;
    }
}
