// Stand-in for Minecraft's Fluid: only the members this mod uses.
package net.minecraft.world.level.material;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.StateDefinition;

public class Fluid {
    public static final List<FluidState> FLUID_STATE_REGISTRY = new ArrayList<>();

    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    public Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        this.createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(values -> new FluidState(this, values));
        this.registerDefaultState(this.stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {}

    protected final void registerDefaultState(FluidState state) { this.defaultFluidState = state; }
    public final FluidState defaultFluidState() { return this.defaultFluidState; }
    public StateDefinition<Fluid, FluidState> getStateDefinition() { return this.stateDefinition; }
    public boolean isSame(Fluid fluid) { return fluid == this; }
    /**
     * No fluid matches any tag here, unlike Minecraft, which checks the fluid's tags.
     */
    public boolean is(TagKey<Fluid> tag) { return false; }
    public int getTickDelay(LevelReader level) { return 0; }
}
