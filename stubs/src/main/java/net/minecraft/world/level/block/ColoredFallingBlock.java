// Stand-in for Minecraft's ColoredFallingBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ColoredFallingBlock extends Block implements Fallable {
    /**
     * The dust colour is dropped here; Minecraft keeps it.
     */
    public ColoredFallingBlock(ColorRGBA dustColor, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
