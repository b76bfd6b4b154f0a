/*
 * Block entity that listens for game events and, when a matching event carries a living entity,
 * feeds cursors into its StalkSpreader, which serverTick then advances on each call. The spreader
 * is the shared state across the class: m_214068_ adds cursors to it, serverTick updates it, and
 * the load and save overrides move it to and from the block's compound tag. The listener reports a
 * radius of 8, and its position source is fixed at the block's own position.
 */
package net.dorrotix.better_minecraft.block.entity;

import com.google.common.annotations.VisibleForTesting;

import net.dorrotix.better_minecraft.block.StalkSpreader;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SculkCatalystBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.phys.Vec3;

public class StalkCatalystBlockEntity extends BlockEntity implements GameEventListener {

    private final BlockPositionSource blockPosSource;
    /**
     * One spreader per block entity; it keeps cursors between ticks and is persisted through the
     * block's tag.
     */
    private final StalkSpreader stalkSpreader;

    public StalkCatalystBlockEntity(BlockPos p_222832_, BlockState p_222833_) {
        super((BlockEntityType) ModTileEntities.STALK_CATALYST.get(), p_222832_, p_222833_);
        // f_58858_ is only set by the super constructor, so the position source must be built
        // after it.
        this.blockPosSource = new BlockPositionSource(this.f_58858_);
        this.stalkSpreader = StalkSpreader.createLevelSpreader();
    }

    public boolean handleEventsImmediately() {
        return true;
    }

    public PositionSource m_142460_() {
        return this.blockPosSource;
    }

    public int m_142078_() {
        return 8;
    }

    public boolean m_214068_(ServerLevel p_222838_, GameEvent p_222839_, GameEvent.Context p_222840_, Vec3 p_222841_) {
        if (p_222839_ == GameEvent.f_223707_) {
            Entity entity = p_222840_.f_223711_();
            if (entity instanceof LivingEntity livingentity) {
                // This branch returns true without adding cursors, awarding anything or calling
                // m_217045_.
                if (livingentity.m_217046_()) {
                    return true;
                } else {
                    // i is the charge given to the new cursors; nothing spreads unless m_6149_
                    // holds and i is positive, so i = 0 adds no cursors.
                    int i = livingentity.m_213860_();
                    if (livingentity.m_6149_() && i > 0) {
                        // The start point is the event position raised by 0.5 and truncated, e.g.
                        // (3.2, 64.0, 7.9) becomes (3.2, 64.5, 7.9), then BlockPos (3, 64, 7).
                        this.stalkSpreader.addCursors(new BlockPos(p_222841_.m_231075_(Direction.UP, 0.5D)), i);
                        this.tryAwardItSpreadsAdvancement(livingentity);
                    }

                    // These two calls run whether or not cursors were added.
                    livingentity.m_217045_();
                    SculkCatalystBlock.m_222094_(p_222838_, this.f_58858_, this.m_58900_(), p_222838_.m_213780_());
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void tryAwardItSpreadsAdvancement(LivingEntity livingEntity) {
        LivingEntity livingentity = livingEntity.m_21188_();
        if (livingentity instanceof ServerPlayer) {
            ServerPlayer serverplayer = (ServerPlayer)livingentity;
            // When the entity has no recorded damage source, one built from the player stands in.
            DamageSource damagesource = livingEntity.m_21225_() == null ? DamageSource.m_19344_(serverplayer) : livingEntity.m_21225_();
            CriteriaTriggers.f_215656_.m_48104_(serverplayer, livingEntity, damagesource);
        }

    }

    /**
     * Advances the spreader from this block's position using the level's random source.
     */
    public static void serverTick(Level p_222835_, BlockPos p_222836_, BlockState p_222837_, StalkCatalystBlockEntity p_222838_) {
        p_222838_.stalkSpreader.updateCursors(p_222835_, p_222836_, p_222835_.m_213780_(), true);
    }

    /**
     * Super state is read first, then the spreader's data from the same tag.
     */
    public void m_142466_(CompoundTag p_222843_) {
        super.m_142466_(p_222843_);
        this.stalkSpreader.load(p_222843_);
    }

    /**
     * The spreader writes its data into the same tag before the super save.
     */
    protected void m_183515_(CompoundTag p_222850_) {
        this.stalkSpreader.save(p_222850_);
        super.m_183515_(p_222850_);
    }

    @VisibleForTesting
    public StalkSpreader getStalkSpreader() {
        return this.stalkSpreader;
    }
}
