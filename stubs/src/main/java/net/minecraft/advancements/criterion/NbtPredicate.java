// Stand-in for Minecraft's NbtPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public class NbtPredicate {
    public static final Codec<NbtPredicate> CODEC = Codec.unit(NbtPredicate::new);

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(Entity entity) { return true; }
}
