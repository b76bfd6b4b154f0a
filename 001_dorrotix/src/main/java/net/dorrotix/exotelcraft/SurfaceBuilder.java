package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

/** Surface pass of a chunk generator: the generator preset it follows and the per-position random it draws from. */
public class SurfaceBuilder {
    /**
     * Both are final, so a builder stays tied to one preset and one random factory.
     */
    private final PresetState preset;
    private final PositionalRandomFactory random;

    public SurfaceBuilder(PresetState preset, PositionalRandomFactory random) {
        this.preset = preset;
        this.random = random;
    }
}
