/*
 * Defines a block with a StalkCatalystBlockEntity and a PULSE flag. bloom turns PULSE on and
 * passes this block with a delay of 8, matching PULSE_TICKS, to m_186460_; m_213897_ turns PULSE
 * back off. bloom also emits particles and a sound. The block supplies the entity, exposes it as
 * its game event listener, and gives it a ticker that runs StalkCatalystBlockEntity.serverTick.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.entity.ModTileEntities;
import net.dorrotix.better_minecraft.block.entity.StalkCatalystBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEventListener;

public class StalkCatalystBlock extends BaseEntityBlock {
    public static final int PULSE_TICKS = 8;
    public static final BooleanProperty PULSE = BlockStateProperties.f_222995_;
    private final IntProvider xpRange = ConstantInt.m_146483_(20);

    public StalkCatalystBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has PULSE false, so a newly placed catalyst stays idle until bloom
        // runs.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PULSE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // PULSE has to be registered here, or both the default state and bloom would be setting a
        // property the state lacks.
        builder.m_61104_(PULSE);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // The state is written only when PULSE is true, so a call on an idle catalyst causes no
        // block update.
        if (state.m_61143_(PULSE)) {
            serverLevel.m_7731_(blockPos, state.m_61124_(PULSE, false), 3);
        }
    }

    public static void bloom(ServerLevel serverLevel, BlockPos blockPos, BlockState state, RandomSource random) {
        serverLevel.m_7731_(blockPos, state.m_61124_(PULSE, true), 3);
        // This 8 must stay equal to PULSE_TICKS; otherwise the pulse length and the constant drift
        // apart.
        serverLevel.m_186460_(blockPos, state.m_60734_(), 8);
        // The particles are placed 0.5, 1.15 and 0.5 from the block's coordinates, which centres
        // them just above the block.
        serverLevel.m_8767_(ParticleTypes.f_123746_, (double)blockPos.m_123341_() + 0.5, (double)blockPos.m_123342_() + 1.15, (double)blockPos.m_123343_() + 0.5, 2, 0.2, 0.0, 0.2, 0.0);
        // Volume is fixed at 2; pitch is 0.6 plus 0.4 times random.m_188501_().
        serverLevel.m_5594_((Player) null, blockPos, SoundEvents.f_215740_, SoundSource.BLOCKS, 2.0F, 0.6F + random.m_188501_() * 0.4F);
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new StalkCatalystBlockEntity(blockPos, blockState);
    }

    @Nullable
    public <T extends BlockEntity> GameEventListener m_214009_(ServerLevel serverLevel, T blockEntity) {
        // Only a StalkCatalystBlockEntity is handed back as the listener; any other entity yields
        // null.
        return blockEntity instanceof StalkCatalystBlockEntity stalkCatalystBlockEntity ? stalkCatalystBlockEntity : null;
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // When level.f_46443_ is true, no ticker is returned. Otherwise m_152132_ matches the type
        // against STALK_CATALYST before the lambda casts to StalkCatalystBlockEntity for
        // serverTick.
        return level.f_46443_ ? null : m_152132_(blockEntityType, ModTileEntities.STALK_CATALYST.get(), (lambdaLevel, lambdaPos, lambdaState, lambdaEntity) -> StalkCatalystBlockEntity.serverTick(lambdaLevel, lambdaPos, lambdaState, (StalkCatalystBlockEntity)lambdaEntity));
    }

    public RenderShape m_7514_(BlockState state) {
        // The block returns MODEL for every state.
        return RenderShape.MODEL;
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel serverLevel, BlockPos pos, ItemStack tool, boolean dropExperience) {
        // The call passes all arguments unchanged to the parent and adds nothing of its own.
        super.m_213646_(state, serverLevel, pos, tool, dropExperience);
    }
}
