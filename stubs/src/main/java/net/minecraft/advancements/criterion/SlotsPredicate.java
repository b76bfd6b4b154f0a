// Stand-in for Minecraft's SlotsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public class SlotsPredicate {
    public static final Codec<SlotsPredicate> CODEC = Codec.unit(SlotsPredicate::new);

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(Entity entity) { return true; }
}
