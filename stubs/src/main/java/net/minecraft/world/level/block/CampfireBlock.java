// Stand-in for Minecraft's CampfireBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class CampfireBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty SIGNAL_FIRE = BooleanProperty.create("signal_fire");

    /**
     * Spawns nothing here; Minecraft's version adds campfire smoke particles.
     */
    public static void makeParticles(Level level, BlockPos pos, boolean isSignalFire, boolean spawnExtraSmoke) {}

    /**
     * Always false in this stub, as is isSmokeyPos; Minecraft checks the state and the blocks
     * nearby.
     */
    public static boolean canLight(BlockState state) { return false; }
    public static boolean isLitCampfire(BlockState state) { return state.hasProperty(LIT) && state.getValue(LIT); }
    public static boolean isSmokeyPos(Level level, BlockPos pos) { return false; }

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
