// Stand-in for Minecraft's TntBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class TntBlock extends Block {
    public static final BooleanProperty UNSTABLE = BooleanProperty.create("unstable");

    /**
     * Primes nothing and returns false, unlike Minecraft.
     */
    public static boolean prime(Level level, BlockPos pos) { return false; }

    public TntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
