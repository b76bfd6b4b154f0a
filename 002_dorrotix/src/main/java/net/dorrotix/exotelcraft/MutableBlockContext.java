/*
 * Gives density functions a block position held in one object whose coordinates can be changed in
 * place, so the same context is reused across positions.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.DensityFunction;

public class MutableBlockContext implements DensityFunction.FunctionContext {
    private int posZ;
    private int posY;
    private int posX;

    public MutableBlockContext() {
        this.posX = 0;
        this.posY = 0;
        this.posZ = 0;
    }

    public MutableBlockContext(final int posX, final int posY, final int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    /**
     * Overwrites all three coordinates and returns this same instance, so a call can be chained
     * straight into an evaluation.
     */
    public MutableBlockContext setPosition(final int posX, final int posY, final int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        return this;
    }

    @Override
    public int blockX() {
        return this.posX;
    }

    @Override
    public int blockZ() {
        return this.posZ;
    }

    @Override
    public int blockY() {
        return this.posY;
    }
}
