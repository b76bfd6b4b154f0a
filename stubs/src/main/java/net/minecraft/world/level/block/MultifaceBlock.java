// Stand-in for Minecraft's MultifaceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MultifaceBlock extends Block {
    /**
     * Stub gives no faces and packs to 0; Minecraft computes both.
     */
    public static Set<Direction> availableFaces(BlockState state) { return EnumSet.noneOf(Direction.class); }
    public static byte pack(Collection<Direction> directions) { return 0; }

    public MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
