package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

// The mod's skull block and the head types it adds.
public class ModSkullBlock extends SkullBlock {
    public ModSkullBlock(SkullBlock.Type type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    public enum Types implements SkullBlock.Type {
        PIGLIN_HEAD
    }
}
