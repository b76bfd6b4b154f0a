// Stand-in for Minecraft's BoundedFloatFunction: only the members this mod uses.
package net.minecraft.util;

public interface BoundedFloatFunction<C> {
    BoundedFloatFunction<Float> IDENTITY = value -> value;

    float apply(C context);
}
