// Stand-in for Minecraft's ButtonBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    /**
     * The set type and press ticks are dropped; Minecraft keeps them.
     */
    public ButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
