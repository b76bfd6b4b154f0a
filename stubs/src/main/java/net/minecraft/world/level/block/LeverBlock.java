// Stand-in for Minecraft's LeverBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
    public LeverBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Plays no sound in this stub, unlike Minecraft's lever.
     */
    public static void playSound(Player player, LevelAccessor level, BlockPos pos, BlockState state) {}
}
