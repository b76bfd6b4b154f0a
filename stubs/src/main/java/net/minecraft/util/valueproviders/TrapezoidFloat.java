// Stand-in for Minecraft's TrapezoidFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class TrapezoidFloat extends FloatProvider {
    private final float min;
    private final float max;
    private final float plateau;

    public TrapezoidFloat(float min, float max, float plateau) {
        this.min = min;
        this.max = max;
        this.plateau = plateau;
    }

    public static TrapezoidFloat of(float min, float max, float plateau) {
        return new TrapezoidFloat(min, max, plateau);
    }

    @Override
    public float sample(RandomSource random) {
        float range = max - min;
        float slope = (range - plateau) / 2.0F;
        float spread = range - slope;
        return min + random.nextFloat() * spread + random.nextFloat() * slope;
    }

    @Override
    public float getMinValue() {
        return min;
    }

    @Override
    public float getMaxValue() {
        return max;
    }
}
