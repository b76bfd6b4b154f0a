// Stand-in for Minecraft's TerrainProvider: only the members this mod uses.
package net.minecraft.data.worldgen;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import net.minecraft.util.BoundedFloatFunction;
import net.minecraft.util.CubicSpline;

@SuppressWarnings("rawtypes")
public class TerrainProvider {
    /**
     * Every method in this stub returns null, whereas the game builds and returns a spline.
     */
    public static <I> CubicSpline overworldOffset(I continents, I erosion, I ridges, boolean amplified) { return null; }

    public static <I> CubicSpline overworldFactor(I continents, I erosion, I ridges, I ridgesFolded, boolean amplified) { return null; }

    public static <I> CubicSpline overworldJaggedness(I continents, I erosion, I ridges, I ridgesFolded, boolean amplified) { return null; }

    public static <I> CubicSpline buildErosionOffsetSpline(I erosion, I ridges, float f1, float f2, float f3, float f4, float f5, float f6,
            boolean extended, boolean saddle, Float2FloatFunction transform) {
        return null;
    }

    public static <I> CubicSpline buildErosionOffsetSpline(I erosion, I ridges, float f1, float f2, float f3, float f4, float f5, float f6,
            boolean extended, boolean saddle, BoundedFloatFunction<Float> transform) {
        return null;
    }
}
