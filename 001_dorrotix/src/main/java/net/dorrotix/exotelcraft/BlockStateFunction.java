package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Builds a mob out of carried blocks, the way it is built from placed blocks: once enough heads
// (this block's kind) and body blocks float within range, they are used up and the mob appears.
public final class BlockStateFunction implements BlockInteractionAction {
    /**
     * Reach added on every side of this block's box when searching for heads and body blocks.
     */
    private final double range;
    private final int heads;
    private final List<Block> body;
    private final int bodyCount;
    private final EntityType<?> mob;

    private BlockStateFunction(double range, int heads, List<Block> body, int bodyCount, EntityType<?> mob) {
        this.range = range;
        this.heads = heads;
        this.body = body;
        this.bodyCount = bodyCount;
        this.mob = mob;
    }

    // A pumpkin over two snow blocks: a snow golem.
    public static BehaviorType fromStateA(double range) {
        return BehaviorType.of(() -> new BlockStateFunction(range, 1, List.of(Blocks.SNOW_BLOCK), 2, EntityTypes.SNOW_GOLEM));
    }

    // A pumpkin over four iron blocks: an iron golem.
    public static BehaviorType fromStateB(double range) {
        return BehaviorType.of(() -> new BlockStateFunction(range, 1, List.of(Blocks.IRON_BLOCK), 4, EntityTypes.IRON_GOLEM));
    }

    // Three wither skeleton skulls over four soul sand or soul soil: the wither.
    public static BehaviorType fromStateC(double range) {
        return BehaviorType.of(() -> new BlockStateFunction(range, 3, List.of(Blocks.SOUL_SAND, Blocks.SOUL_SOIL), 4, EntityTypes.WITHER));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return !block.getBlockState2().isAir();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        Block head = block.getBlockState2().getBlock();
        // The head kind is whatever this block carries; only air is refused.
        List<CarriedBlockEntity> heads = level.getEntities(ModEntities.GHOST_CHARM, block.getBoundingBox().inflate(this.range),
                other -> other != block && other.getBlockState2().is(head));
        List<CarriedBlockEntity> body = level.getEntities(ModEntities.GHOST_CHARM, block.getBoundingBox().inflate(this.range),
                other -> this.body.stream().anyMatch(part -> other.getBlockState2().is(part)));
        // The head count includes this block, so the wither needs two more skulls in range and the
        // golems none.
        if (heads.size() < this.heads - 1 || body.size() < this.bodyCount) return false;
        // Nothing is used up when the spawn fails, so the blocks stay for a later try.
        if (this.mob.spawn(level, block.blockPosition(), EntitySpawnReason.TRIGGERED) == null) return false;
        // Only the needed number is removed, the first found; extra blocks in range stay, and this
        // block goes last as the final head.
        heads.subList(0, this.heads - 1).forEach(CarriedBlockEntity::discard);
        body.subList(0, this.bodyCount).forEach(CarriedBlockEntity::discard);
        block.discard();
        return true;
    }
}
