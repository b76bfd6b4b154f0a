// Stand-in for Minecraft's LightEngine: only the members this mod uses.
package net.minecraft.world.level.lighting;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class LightEngine {
    public static int getLightBlockInto(BlockState fromState, BlockState toState, Direction direction, int toLightBlock) { return toLightBlock; }
    public static int getLightDampeningInto(BlockState fromState, BlockState toState, Direction direction, int toDampening) { return toDampening; }
}
