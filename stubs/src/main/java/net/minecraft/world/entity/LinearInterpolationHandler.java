// Stand-in for Minecraft's LinearInterpolationHandler: only the members this mod uses.
package net.minecraft.world.entity;

public class LinearInterpolationHandler extends AbstractInterpolationHandler {
    public LinearInterpolationHandler(Entity entity, int interpolationLength) {
        super(entity, interpolationLength);
    }

    public static LinearInterpolationHandler create(Entity entity, int interpolationLength) { return new LinearInterpolationHandler(entity, interpolationLength); }
    public void setInterpolationLength(int interpolationLength) { this.interpolationLength = interpolationLength; }
}
