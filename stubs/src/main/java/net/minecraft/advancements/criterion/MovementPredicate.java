// Stand-in for Minecraft's MovementPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;

public class MovementPredicate {
    public static final Codec<MovementPredicate> CODEC = Codec.unit(MovementPredicate::new);

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(double x, double y, double z, double fallDistance) { return true; }
}
