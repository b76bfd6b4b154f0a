/*
 * Forge flowing fluid with two concrete variants. Source always reports amount 8 and counts as a
 * source. Flowing stores its amount in a block state property. The shared base links both variants
 * to each other, to a bucket item and to the ALPHA_LAVA block. It also plays random ambient
 * effects, spreads fire on random ticks when a game rule allows it, and turns the target into
 * ALPHA_STONE when flowing down onto fluid with a given tag. Spread distance, level drop and tick
 * delay each pick one of two values from the same dimension flag.
 */
package net.dorrotix.exotelcraft.fluids.forge;

import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.world.item.AlphaItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public abstract class AlphaLavaFluid extends ForgeFlowingFluid {
    /**
     * Holds the same value as the literal threshold in m_5486_, which does not read this constant,
     * so the two must be changed together.
     */
    public static final float MIN_LEVEL_CUTOFF = 0.44444445F;

    protected AlphaLavaFluid(Properties properties) {
        super(properties);
    }

    /**
     * These three accessors give both variants the same flowing fluid, source fluid and bucket
     * item.
     */
    @Override
    public Fluid m_5615_() {
        return ModFluids.FLOWING_ALPHA_LAVA.get();
    }

    @Override
    public Fluid m_5613_() {
        return ModFluids.ALPHA_LAVA.get();
    }

    @Override
    public Item m_6859_() {
        return AlphaItems.ALPHA_LAVA_BUCKET.get();
    }

    /**
     * Ambient effects need the block above to pass both state checks. A m_188503_(100) roll of
     * zero then emits a particle and sound one block up, at x and z shifted by m_188500_. A
     * separate m_188503_(200) roll of zero plays a second sound at pos itself.
     */
    @Override
    public void m_213811_(Level level, BlockPos pos, FluidState state, RandomSource random) {
        BlockPos blockpos = pos.m_7494_();
        if (level.m_8055_(blockpos).m_60795_() && !level.m_8055_(blockpos).m_60804_(level, blockpos)) {
            if (random.m_188503_(100) == 0) {
                double d0 = (double)pos.m_123341_() + random.m_188500_();
                double d1 = (double)pos.m_123342_() + 1.0D;
                double d2 = (double)pos.m_123343_() + random.m_188500_();
                level.m_7106_(ParticleTypes.f_123756_, d0, d1, d2, 0.0D, 0.0D, 0.0D);
                // Volume and pitch add a scaled m_188501_ value to fixed bases of 0.2 and 0.9.
                level.m_7785_(d0, d1, d2, SoundEvents.f_12032_, SoundSource.BLOCKS, 0.2F + random.m_188501_() * 0.2F, 0.9F + random.m_188501_() * 0.15F, false);
            }

            if (random.m_188503_(200) == 0) {
                level.m_7785_((double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_(), SoundEvents.f_12030_, SoundSource.BLOCKS, 0.2F + random.m_188501_() * 0.2F, 0.9F + random.m_188501_() * 0.15F, false);
            }
        }
    }

    /**
     * Nothing happens unless game rule f_46131_ is on. The roll i from m_188503_(3) picks the
     * mode. A positive i walks i steps, each one block up and shifted sideways by m_188503_(3) - 1
     * in x and z, so i = 2 reaches at most pos.y + 2. Zero instead probes three sideways
     * neighbours at the same height.
     */
    @Override
    public void m_213812_(Level level, BlockPos pos, FluidState state, RandomSource random) {
        if (level.m_46469_().m_46207_(GameRules.f_46131_)) {
            int i = random.m_188503_(3);
            if (i > 0) {
                BlockPos blockpos = pos;

                for(int j = 0; j < i; ++j) {
                    blockpos = blockpos.m_7918_(random.m_188503_(3) - 1, 1, random.m_188503_(3) - 1);
                    // A position that fails m_46749_ ends the whole tick, not just this step.
                    if (!level.m_46749_(blockpos)) {
                        return;
                    }

                    BlockState blockstate = level.m_8055_(blockpos);
                    // At most one fire is placed per walk: the walk returns after placing fire,
                    // and a state passing m_280555_ stops the remaining steps.
                    if (blockstate.m_60795_()) {
                        if (this.hasFlammableNeighbours(level, blockpos)) {
                            level.m_46597_(blockpos, BaseFireBlock.m_49245_(level, blockpos));
                            return;
                        }
                    } else if (blockstate.m_280555_()) {
                        return;
                    }
                }
            } else {
                // Unlike the walk, this loop continues after placing fire, so up to three fires
                // can start in one tick.
                for(int k = 0; k < 3; ++k) {
                    BlockPos blockpos1 = pos.m_7918_(random.m_188503_(3) - 1, 0, random.m_188503_(3) - 1);
                    if (!level.m_46749_(blockpos1)) {
                        return;
                    }

                    // Fire goes one block above the flammable neighbour, and only where that upper
                    // spot passes m_46859_.
                    if (level.m_46859_(blockpos1.m_7494_()) && this.isFlammable(level, blockpos1)) {
                        level.m_46597_(blockpos1.m_7494_(), BaseFireBlock.m_49245_(level, blockpos1));
                    }
                }
            }

        }
    }

    /**
     * Checks every Direction and returns at the first flammable neighbour, so this tests all six
     * faces at most.
     */
    private boolean hasFlammableNeighbours(LevelReader level, BlockPos pos) {
        for(Direction direction : Direction.values()) {
            if (this.isFlammable(level, pos.m_121945_(direction))) {
                return true;
            }
        }

        return false;
    }

    // Positions inside the build height that are not loaded count as not flammable.
    private boolean isFlammable(LevelReader level, BlockPos pos) {
        // Positions outside the build range skip the loaded check and go straight to the state's
        // m_278200_ test.
        return pos.m_123342_() >= level.m_141937_() && pos.m_123342_() < level.m_151558_() && !level.m_46805_(pos) ? false : level.m_8055_(pos).m_278200_();
    }

    @Nullable
    @Override
    public ParticleOptions m_7792_() {
        return ParticleTypes.f_123800_;
    }

    @Override
    protected void m_7456_(LevelAccessor level, BlockPos pos, BlockState state) {
        this.fizz(level, pos);
    }

    /**
     * Returns 4 or 2 from the dimension flag f_63857_. m_6713_ and m_6718_ branch on the same
     * flag, so all three switch together.
     */
    @Override
    public int m_6719_(LevelReader level) {
        return level.m_6042_().f_63857_() ? 4 : 2;
    }

    /**
     * Carries the fluid amount over to the block: m_76092_(state) becomes the block's
     * LiquidBlock.f_54688_ value.
     */
    @Override
    public BlockState m_5804_(FluidState state) {
        return AlphaBlocks.ALPHA_LAVA.defaultBlockState().m_61124_(LiquidBlock.f_54688_, Integer.valueOf(m_76092_(state)));
    }

    /**
     * Source and flowing alpha lava count as the same fluid here; any other fluid does not.
     */
    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == ModFluids.ALPHA_LAVA.get() || fluid == ModFluids.FLOWING_ALPHA_LAVA.get();
    }

    @Override
    public int m_6713_(LevelReader level) {
        return level.m_6042_().f_63857_() ? 1 : 2;
    }

    @Override
    public boolean m_5486_(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // Both conditions must hold: the state height at pos must reach the threshold, and the
        // other fluid must carry tag f_13131_.
        return state.m_76155_(level, pos) >= 0.44444445F && fluid.m_205067_(FluidTags.f_13131_);
    }

    @Override
    public int m_6718_(LevelReader level) {
        return level.m_6042_().f_63857_() ? 10 : 30;
    }

    /**
     * Starts from m_6718_ and quadruples it only when all four conditions hold. Both states must
     * be non-empty by m_76178_, neither may have f_75947_ set, and the new height must exceed the
     * current one. Finally a m_213780_ roll of m_188503_(4) must be non-zero. Example: a base of
     * 30 becomes 120 when all hold, else stays 30.
     */
    @Override
    public int m_6886_(Level level, BlockPos pos, FluidState currentState, FluidState newState) {
        int i = this.m_6718_(level);
        if (!currentState.m_76178_() && !newState.m_76178_()) {
            if (!currentState.m_61143_(f_75947_) && !newState.m_61143_(f_75947_) &&
            newState.m_76155_(level, pos) > currentState.m_76155_(level, pos) &&
            level.m_213780_().m_188503_(4) != 0)
                i *= 4;
        }
        return i;
    }

    private void fizz(LevelAccessor level, BlockPos pos) {
        // Emits level event 1501 at pos with data 0; both fizz call sites go through here.
        level.m_46796_(1501, pos, 0);
    }

    /**
     * Ties the behaviour behind m_6760_ to game rule f_254672_, so it follows each world's rule
     * setting.
     */
    @Override
    protected boolean m_6760_(Level level) {
        return level.m_46469_().m_46207_(GameRules.f_254672_);
    }

    /**
     * Only downward flow is intercepted. When this fluid has tag f_13132_ and the fluid at pos has
     * tag f_13131_, the target becomes ALPHA_STONE if its block is a LiquidBlock. Fizz plays
     * either way, and the early return skips the superclass placement. Every other case falls
     * through to super.
     */
    @Override
    protected void m_6364_(LevelAccessor level, BlockPos pos, BlockState blockState, Direction direction, FluidState fluidState) {
        if (direction == Direction.DOWN) {
            FluidState fluidstate = level.m_6425_(pos);
            if (this.m_205067_(FluidTags.f_13132_) && fluidstate.m_205070_(FluidTags.f_13131_)) {
                if (blockState.m_60734_() instanceof LiquidBlock)
                    level.m_7731_(pos, AlphaBlocks.ALPHA_STONE.defaultBlockState(), 3);

                this.fizz(level, pos);
                return;
            }
        }

        super.m_6364_(level, pos, blockState, direction, fluidState);
    }

    /**
     * Fixed at true, as m_6752_ is fixed at 100; neither depends on the dimension flag.
     */
    @Override
    protected boolean m_6685_() {
        return true;
    }

    @Override
    protected float m_6752_() {
        return 100.0F;
    }

    @Override
    public Optional<SoundEvent> m_142520_() {
        return Optional.of(SoundEvents.f_11783_);
    }

    /**
     * Each flowing state records its own amount in the f_75948_ property, which the source variant
     * does not need.
     */
    public static class Flowing extends AlphaLavaFluid {
        protected Flowing(Properties properties) {
            super(properties);
        }

        /**
         * Adds f_75948_ on top of the superclass properties. m_7430_ reads that property, so it
         * has to be in the state definition.
         */
        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.m_7180_(builder);
            builder.m_61104_(f_75948_);
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }
    }

    /**
     * Every source state reports amount 8 and counts as a source, with no extra state property.
     */
    public static class Source extends AlphaLavaFluid {
        protected Source(Properties properties) {
            super(properties);
        }

        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }
    }
}
