// Stand-in for Minecraft's FlowingFluid: only the members this mod uses.
package net.minecraft.world.level.material;

import java.util.Optional;
import net.minecraft.sounds.SoundEvent;

public class FlowingFluid extends Fluid {
    /**
     * Falling is ignored here; Minecraft sets it.
     */
    public FluidState getSource(boolean falling) { return this.defaultFluidState(); }
    public Optional<SoundEvent> getPickupSound() { return Optional.empty(); }
}
