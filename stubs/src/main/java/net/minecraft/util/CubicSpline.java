// Stand-in for Minecraft's CubicSpline: only the members this mod uses.
package net.minecraft.util;

import java.util.List;

public interface CubicSpline<C, I extends BoundedFloatFunction<C>> extends BoundedFloatFunction<C> {
    record Multipoint<C, I extends BoundedFloatFunction<C>>(I coordinate, float[] locations, List<CubicSpline<C, I>> values, float[] derivatives,
            float minValue, float maxValue) implements CubicSpline<C, I> {
        /**
         * Returns one point's value as a step and ignores derivatives, while Minecraft
         * interpolates cubically between points.
         */
        @Override
        public float apply(C context) {
            float x = coordinate.apply(context);
            int index = 0;
            while (index < locations.length - 1 && locations[index + 1] <= x) index++;
            return values.isEmpty() ? 0.0F : values.get(Math.min(index, values.size() - 1)).apply(context);
        }
    }
}
