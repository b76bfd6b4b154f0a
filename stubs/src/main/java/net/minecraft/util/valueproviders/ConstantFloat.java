// Stand-in for Minecraft's ConstantFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class ConstantFloat extends FloatProvider {
    private final float value;

    public ConstantFloat(float value) {
        this.value = value;
    }

    public static ConstantFloat of(float value) {
        return new ConstantFloat(value);
    }

    @Override
    public float sample(RandomSource random) {
        return value;
    }

    @Override
    public float getMinValue() {
        return value;
    }

    @Override
    public float getMaxValue() {
        return value;
    }
}
