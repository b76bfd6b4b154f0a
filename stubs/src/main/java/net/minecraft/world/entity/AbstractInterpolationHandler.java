// Stand-in for Minecraft's AbstractInterpolationHandler: only the members this mod uses.
package net.minecraft.world.entity;

public abstract class AbstractInterpolationHandler implements InterpolationHandler {
    protected final Entity entity;
    protected int interpolationLength;

    protected AbstractInterpolationHandler(Entity entity, int interpolationLength) {
        this.entity = entity;
        this.interpolationLength = interpolationLength;
    }
}
