package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class VoteBlock extends CustomBlock {
    public VoteBlock(int primary, int secondary, BlockBehaviour.Properties properties) {
        super(primary, secondary, StatusType.DEFAULT, properties);
    }
}
