/*
 * Defines a button block set up like ModStoneButtonBlock, but passing true as ButtonBlock's
 * boolean flag and using its own pair of sound constants.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModWoodButtonBlock extends ButtonBlock {
    public ModWoodButtonBlock(BlockBehaviour.Properties properties) {
        super(true, properties);
    }

    @Override
    protected SoundEvent m_5722_(boolean pressed) {
        // A true pressed value yields f_12632_, otherwise f_12631_.
        return pressed ? SoundEvents.f_12632_ : SoundEvents.f_12631_;
    }
}
