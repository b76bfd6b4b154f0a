// Stand-in for Minecraft's RangedAttribute: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    /**
     * No range checks here; Minecraft throws if min exceeds max or the default lies outside them.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getMinValue() { return this.minValue; }
    public double getMaxValue() { return this.maxValue; }

    @Override
    public double sanitizeValue(double value) { return Double.isNaN(value) ? this.minValue : Math.max(this.minValue, Math.min(this.maxValue, value)); }
}
