// Stand-in for Minecraft's FloatProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class FloatProvider implements SampledFloat {
    @Override
    public abstract float sample(RandomSource random);

    public abstract float getMinValue();

    public abstract float getMaxValue();
}
