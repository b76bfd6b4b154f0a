// Stand-in for Minecraft's BeehiveBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {
    public BeehiveBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityType.BEEHIVE, pos, blockState);
    }

    /**
     * Does nothing here; Minecraft adds the bee to the hive.
     */
    public void storeBee(Occupant occupant) {}

    public record Occupant(int ticksInHive) {
        public static Occupant create(int ticksInHive) { return new Occupant(ticksInHive); }
    }
}
