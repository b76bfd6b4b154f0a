// Stand-in for Minecraft's DistancePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;

public class DistancePredicate {
    public static final Codec<DistancePredicate> CODEC = Codec.unit(DistancePredicate::new);

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(double x0, double y0, double z0, double x1, double y1, double z1) { return true; }
}
