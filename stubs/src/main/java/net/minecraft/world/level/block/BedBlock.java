// Stand-in for Minecraft's BedBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class BedBlock extends HorizontalDirectionalBlock {
    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Always empty here; Minecraft searches around the bed for a free spot.
     */
    public static Optional<Vec3> findStandUpPosition(EntityType<?> type, Level level, BlockPos pos, Direction direction, float yRot) {
        return Optional.empty();
    }
}
