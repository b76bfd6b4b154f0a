/*
 * Extends level chunks in two ways. Block, fluid and block-entity reads at a position tagged with
 * an owner UUID are answered by that entity's sub-grid instead of the chunk's own sections, and
 * fall through to the normal lookup when no such entity is found. The chunk also tracks carried
 * block entities that emit light, feeding them into light-source discovery and into the state used
 * for light at their position. Add, remove and move calls trigger light rechecks at the affected
 * positions.
 */
package net.dorrotix.exotelcraft.mixin.world.level.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.LivingBlockListener;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import net.minecraft.world.level.material.FluidState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LevelChunk.class, priority = 1)
public abstract class LevelChunkMixin extends ChunkAccess implements ModBlockGetter, LivingBlockListener {

    /**
     * The owning level, used for entity lookup, the isPotato flag and the light engine.
     */
    @Shadow
    @Final
    private Level level;

    /**
     * Carried block entities whose state emitted light when added; entities that were dark when
     * added are not stored, so their later brightening is not seen here.
     */
    @Unique
    private final List<CarriedBlockEntity> livingLightBlocks = new ArrayList<>();

    /**
     * Exists only so the class compiles as a subclass of ChunkAccess.
     */
    public LevelChunkMixin(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory palettedContainerFactory, long inhabitedTime, LevelChunkSection @Nullable [] sections, @Nullable BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, palettedContainerFactory, inhabitedTime, sections, blendingData);
    }

    /**
     * Unlike the value ChunkAccess caches at construction, this asks the level on every call, so
     * it follows later changes to the level's flag.
     */
    @Override
    public boolean isPotato() {
        return ((ModBlockGetter)level).isPotato();
    }

    @Inject(method = "getBlockState", at = @At("HEAD"), cancellable = true)
    private void getGridBlockState(BlockPos blockPos, CallbackInfoReturnable<BlockState> cir) {
        // An owner UUID on the BlockPos routes the read to that entity's sub-grid, and setting the
        // return value cancels the vanilla lookup; if no entity has that UUID the vanilla lookup
        // runs as usual, and an entity of another type makes the cast throw.
        if (((OwnerUuidHolder)blockPos).getOwnerUuid() != null) {
            DirectionalBoltEntity grid = (DirectionalBoltEntity) level.getEntity(((OwnerUuidHolder)blockPos).getOwnerUuid());
            if(grid != null)
                cir.setReturnValue(grid.getSubGrid() .getBlockState(blockPos));
        }
    }

    @Inject(method = "getFluidState(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/material/FluidState;", at = @At("HEAD"), cancellable = true)
    private void getGridFluidState(BlockPos blockPos, CallbackInfoReturnable<FluidState> cir) {
        // Same routing as getBlockState, applied to fluid reads.
        if (((OwnerUuidHolder)blockPos).getOwnerUuid() != null) {
            DirectionalBoltEntity grid = (DirectionalBoltEntity) level.getEntity(((OwnerUuidHolder)blockPos).getOwnerUuid());
            if(grid != null)
                cir.setReturnValue(grid.getSubGrid().getFluidState(blockPos));
        }
    }

    @Inject(method = "getBlockEntity(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/entity/BlockEntity;", at = @At("HEAD"), cancellable = true)
    private void getGridBlockEntity(BlockPos blockPos, CallbackInfoReturnable<BlockEntity> cir) {
        // Same routing again, so block entities inside a sub-grid are found through ordinary chunk
        // lookups.
        if (((OwnerUuidHolder) blockPos).getOwnerUuid() != null) {
            DirectionalBoltEntity grid = (DirectionalBoltEntity) level.getEntity(((OwnerUuidHolder) blockPos).getOwnerUuid());
            if(grid != null)
                cir.setReturnValue(grid.getSubGrid().getBlockEntity(blockPos));
        }
    }

    @Inject(method = "setBlockState", at = @At("HEAD"), cancellable = true)
    private void setBlockMixin(BlockPos blockPos, BlockState blockState, int i, CallbackInfoReturnable<BlockState> cir) {
    }

    @Override
    public void findBlockLightSources(BiConsumer<BlockPos, BlockState> blockPosBlockStateConsumer) {
        // Carried emitters are reported at their current entity position before the chunk's own
        // light sources; an entity whose state has stopped emitting is skipped but stays in the
        // list.
        for (CarriedBlockEntity living : livingLightBlocks) {
            BlockState state = living.getBlockState2();
            if (state.getLightEmission() > 0) {
                blockPosBlockStateConsumer.accept(living.blockPosition(), state);
            }
        }
        super.findBlockLightSources(blockPosBlockStateConsumer);
    }

    @Override
    public void removeLivingBlock(CarriedBlockEntity living, BlockPos sectionOrigin) {
        // Removing an entity that isn't listed does nothing to the list; the light recheck at
        // sectionOrigin runs only if its state currently emits light.
        livingLightBlocks.remove(living);
        if (living.getBlockState2().getLightEmission() > 0) {
            level.getChunkSource().getLightEngine().checkBlock(sectionOrigin);
        }
    }

    @Override
    public void addLivingBlock(CarriedBlockEntity living) {
        // Only emitting entities are stored, and the light engine rechecks the entity's position
        // so its light appears; adding the same entity again stores a second entry.
        if (living.getBlockState2().getLightEmission() > 0) {
            livingLightBlocks.add(living);
            level.getChunkSource().getLightEngine().checkBlock(living.blockPosition());
        }
    }

    @Override
    public void livingBlockMoved(CarriedBlockEntity living, BlockPos oldSectionOrigin, BlockPos sectionOrigin) {
        // A move leaves the list unchanged; rechecking both the old and the new section origin
        // removes light left behind and lights the new spot.
        if (living.getBlockState2().getLightEmission() > 0) {
            level.getChunkSource().getLightEngine().checkBlock(oldSectionOrigin);
            level.getChunkSource().getLightEngine().checkBlock(sectionOrigin);
        }
    }

    @Override
    public BlockState getBlockStateForLight(BlockPos pos) {
        // Starts from the chunk's own state, which the sub-grid injection above may already have
        // redirected.
        BlockState worldState = getBlockState(pos);
        // Among entities at exactly pos, the first in list order whose emission exceeds the world
        // state's wins, not the brightest: with world emission 0 and entries of emission 7 then 15
        // at pos, the 7 is returned.
        for (CarriedBlockEntity living : livingLightBlocks) {
            if (living.blockPosition().equals(pos)) {
                BlockState barrierState = living.getBlockState2();
                if (barrierState.getLightEmission() > worldState.getLightEmission()) {
                    return barrierState;
                }
            }
        }
        return worldState;
    }
}
