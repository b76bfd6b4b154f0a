/*
 * Defines a vein block that covers chosen faces of its neighbours, can hold dark water, and takes
 * part in stalk charge spreading. Two MultifaceSpreader instances share one config class that
 * decides where a vein may spread; they differ only in the spread types they allow.
 * attemptUseCharge takes a charge cursor and may turn a replaceable neighbour into a stalk, grow
 * veins from it and discharge nearby veins. onDischarged then clears faces that now rest on stalk,
 * and replaces the block with air or dark water when the pruned state fails the m_153960_ check.
 */
package net.dorrotix.better_minecraft.block.custom;

import java.util.Collection;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.block.StalkBehaviour;
import net.dorrotix.better_minecraft.block.StalkSpreader;
import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;

public class StalkVeinBlock extends MultifaceBlock implements StalkBehaviour, SimpleDarkWaterloggedBlock {
    private static final BooleanProperty WATERLOGGED;
    /**
     * Allows the spread types in MultifaceSpreader.f_221586_. It is returned by m_213612_ and also
     * grows veins around each newly placed stalk.
     */
    private final MultifaceSpreader veinSpreader;
    /**
     * Limited to SAME_POSITION spreading, so it only changes faces at the position it is given.
     */
    private final MultifaceSpreader sameSpaceSpreader;

    public StalkVeinBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.veinSpreader = new MultifaceSpreader(new StalkVeinSpreaderConfig(MultifaceSpreader.f_221586_));
        this.sameSpaceSpreader = new MultifaceSpreader(new StalkVeinSpreaderConfig(MultifaceSpreader.SpreadType.SAME_POSITION));
        // The WATERLOGGED property already exists here because the super constructor builds the
        // state definition through m_7926_.
        this.m_49959_((BlockState)this.m_49966_().m_61124_(WATERLOGGED, false));
    }

    public MultifaceSpreader m_213612_() {
        return this.veinSpreader;
    }

    public MultifaceSpreader getSameSpaceSpreader() {
        return this.sameSpaceSpreader;
    }

    /**
     * Builds one vein state with a face for each given direction whose neighbour passes m_153829_,
     * and sets it at pPos. For example, if only DOWN of {DOWN, NORTH} passes, the vein gets just
     * the down face. If no direction passes, nothing is placed and the method returns false.
     */
    public static boolean regrow(LevelAccessor pLevel, BlockPos pPos, BlockState pState, Collection<Direction> pDirections) {
        boolean placedAny = false;
        BlockState veinState = ((Block) ModBlocks.STALK_VEIN.get()).m_49966_();

        for (Direction direction : pDirections) {
            BlockPos neighborPos = pPos.m_121945_(direction);
            if (m_153829_(pLevel, direction, neighborPos, pLevel.m_8055_(neighborPos))) {
                veinState = (BlockState)veinState.m_61124_(m_153933_(direction), true);
                placedAny = true;
            }
        }

        if (!placedAny) {
            return false;
        } else {
            // Any fluid in the replaced state makes the new vein waterlogged, whatever that fluid
            // is.
            if (!pState.m_60819_().m_76178_()) {
                veinState = (BlockState)veinState.m_61124_(WATERLOGGED, true);
            }

            pLevel.m_7731_(pPos, veinState, 3);
            return true;
        }
    }

    public void onDischarged(LevelAccessor pLevel, BlockState pState, BlockPos pPos, RandomSource pRandom) {
        // A state of another block falls through and nothing is changed.
        if (!pState.m_60713_(this)) {
        } else {
            for (Direction direction : f_153806_) {
                BooleanProperty faceProperty = m_153933_(direction);
                // Clears each face whose neighbour is a stalk, since the stalk now fills that
                // side.
                if ((Boolean)pState.m_61143_(faceProperty) && pLevel.m_8055_(pPos.m_121945_(direction)).m_60713_((Block) ModBlocks.STALK.get())) {
                    pState = (BlockState)pState.m_61124_(faceProperty, false);
                }
            }

            // When the pruned state fails the check, the vein turns into the default state of
            // Blocks.f_50016_ if the position holds no fluid, or into dark water if it does.
            if (!m_153960_(pState)) {
                FluidState fluidState = pLevel.m_6425_(pPos);
                pState = (fluidState.m_76178_() ? Blocks.f_50016_ : (Block) ModBlocks.DARK_WATER.get()).m_49966_();
            }

            pLevel.m_7731_(pPos, pState, 3);
            // Runs only after the new state is stored, so the shared StalkBehaviour handling sees
            // the updated block.
            StalkBehaviour.super.onDischarged(pLevel, pState, pPos, pRandom);
        }
    }

    /**
     * Gives back the cursor's remaining charge. With charge 10, a stalk placed by the extra-goo
     * attempt returns 9. Otherwise a 1-in-chargeDecayRate roll returns floor(10 * 0.5) = 5, and a
     * missed roll returns 10 unchanged. An odd charge such as 7 halves to 3.
     */
    public int attemptUseCharge(StalkSpreader.ChargeCursor pCursor, LevelAccessor pLevel, BlockPos pPos, RandomSource pRandom, StalkSpreader pSpreader, boolean pShouldPlaceExtraGoo) {
        if (pShouldPlaceExtraGoo && this.attemptPlaceStalk(pSpreader, pLevel, pCursor.getPos(), pRandom)) {
            return pCursor.getCharge() - 1;
        } else {
            return pRandom.m_188503_(pSpreader.chargeDecayRate()) == 0 ? Mth.m_14143_(pCursor.getCharge() * 0.5F) : pCursor.getCharge();
        }
    }

    /**
     * Tries the vein's covered faces in random order and turns the first neighbour in the
     * spreader's replaceable tag into a stalk. It returns true after that one placement, so each
     * call places at most one stalk.
     */
    private boolean attemptPlaceStalk(StalkSpreader pSpreader, LevelAccessor pLevel, BlockPos pPos, RandomSource pRandom) {
        BlockState state = pLevel.m_8055_(pPos);
        TagKey<Block> replaceable = pSpreader.replaceableBlocks();

        for (Direction direction : Direction.m_235667_(pRandom)) {
            if (m_153900_(state, direction)) {
                BlockPos targetPos = pPos.m_121945_(direction);
                BlockState targetState = pLevel.m_8055_(targetPos);
                if (targetState.m_204336_(replaceable)) {
                    BlockState stalkState = ((Block) ModBlocks.STALK.get()).m_49966_();
                    pLevel.m_7731_(targetPos, stalkState, 3);
                    // Passes both the old and the new state so the block change at targetPos can
                    // be applied to its surroundings.
                    m_49897_(targetState, stalkState, pLevel, targetPos);
                    pLevel.m_5594_((Player)null, targetPos, SoundEvents.f_215753_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // Veins then grow outward from the new stalk, with world generation mode taken
                    // from the spreader.
                    this.veinSpreader.m_221657_(stalkState, pLevel, targetPos, pSpreader.isWorldGeneration());
                    Direction opposite = direction.m_122424_();

                    // discharge neighbouring veins around the newly placed stalk, except the one it grew from
                    for (Direction neighborDirection : f_153806_) {
                        if (neighborDirection != opposite) {
                            BlockPos neighborPos = targetPos.m_121945_(neighborDirection);
                            BlockState neighborState = pLevel.m_8055_(neighborPos);
                            if (neighborState.m_60713_(this)) {
                                this.onDischarged(pLevel, neighborState, neighborPos, pRandom);
                            }
                        }
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only for a stalk vein that has a face on a block in BlockTags.f_215823_. Any other
     * block returns false at once.
     */
    public static boolean hasSubstrateAccess(LevelAccessor pLevel, BlockState pState, BlockPos pPos) {
        if (!pState.m_60713_((Block)ModBlocks.STALK_VEIN.get())) {
            return false;
        } else {
            for (Direction direction : f_153806_) {
                if (m_153900_(pState, direction) && pLevel.m_8055_(pPos.m_121945_(direction)).m_204336_(BlockTags.f_215823_)) {
                    return true;
                }
            }

            return false;
        }
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        if ((Boolean)pState.m_61143_(WATERLOGGED)) {
            // A waterlogged vein passes dark water and the delay that fluid computes for this
            // level, so the water keeps updating after neighbour changes.
            pLevel.m_186469_(pPos, (Fluid)ModFluids.DARK_WATER.get(), ((FlowingFluid)ModFluids.DARK_WATER.get()).m_6718_(pLevel));
        }

        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    /**
     * Keeps the parent's face properties and adds WATERLOGGED. The constructor depends on this
     * step when it sets the default state.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(new Property[]{WATERLOGGED});
    }

    /**
     * Any item other than the stalk vein item may replace this block. The stalk vein item defers
     * to the parent rule, which can add faces.
     */
    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) {
        return !pUseContext.m_43722_().m_150930_(((Block) ModBlocks.STALK_VEIN.get()).m_5456_()) || super.m_6864_(pState, pUseContext);
    }

    /**
     * A waterlogged vein reports a dark water source as its fluid.
     */
    public FluidState m_5888_(BlockState pState) {
        return (Boolean)pState.m_61143_(WATERLOGGED) ? ((FlowingFluid)ModFluids.DARK_WATER.get()).m_76145_() : super.m_5888_(pState);
    }

    /**
     * Pistons destroy the vein rather than move it.
     */
    public PushReaction m_5537_(BlockState pState) {
        return PushReaction.DESTROY;
    }

    static {
        // Uses the same shared waterlogged property as other waterloggable blocks.
        WATERLOGGED = BlockStateProperties.f_61362_;
    }

    /**
     * Inner config, so super receives the enclosing block and spreading applies to this vein type.
     */
    class StalkVeinSpreaderConfig extends MultifaceSpreader.DefaultSpreaderConfig {
        private final MultifaceSpreader.SpreadType[] spreadTypes;

        public StalkVeinSpreaderConfig(MultifaceSpreader.SpreadType... spreadTypes) {
            super(StalkVeinBlock.this);
            this.spreadTypes = spreadTypes;
        }

        /**
         * Decides whether a vein may spread into pState at pTargetPos. A stalk, stalk catalyst or
         * Blocks.f_50110_ beyond the target face blocks it. At Manhattan distance 2 (a wrap around
         * a corner), a face-sturdy block behind pPos blocks it. So does any fluid other than dark
         * water, and material f_76309_. Otherwise replaceable material passes, or the parent check
         * decides.
         */
        public boolean m_213938_(BlockGetter pLevel, BlockPos pPos, BlockPos pTargetPos, Direction pDirection, BlockState pState) {
            BlockState facingState = pLevel.m_8055_(pTargetPos.m_121945_(pDirection));
            if (!facingState.m_60713_((Block) ModBlocks.STALK.get()) && !facingState.m_60713_((Block) ModBlocks.STALK_CATALYST.get()) && !facingState.m_60713_(Blocks.f_50110_)) {
                if (pPos.m_123333_(pTargetPos) == 2) {
                    BlockPos behindPos = pPos.m_121945_(pDirection.m_122424_());
                    if (pLevel.m_8055_(behindPos).m_60783_(pLevel, behindPos, pDirection)) {
                        return false;
                    }
                }

                FluidState fluidState = pState.m_60819_();
                if (!fluidState.m_76178_() && !fluidState.m_192917_((Fluid)ModFluids.DARK_WATER.get())) {
                    return false;
                } else {
                    Material material = pState.m_60767_();
                    if (material == Material.f_76309_) {
                        return false;
                    } else {
                        return material.m_76336_() || super.m_213938_(pLevel, pPos, pTargetPos, pDirection, pState);
                    }
                }
            } else {
                return false;
            }
        }

        public MultifaceSpreader.SpreadType[] m_214109_() {
            return this.spreadTypes;
        }

        /**
         * Returns true for every state except a stalk vein's.
         */
        public boolean m_214107_(BlockState pState) {
            return !pState.m_60713_((Block) ModBlocks.STALK_VEIN.get());
        }
    }
}
