// Stand-in for Minecraft's DefaultAttributes: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    /**
     * Always null here; Minecraft looks up the supplier registered for the type.
     */
    public static AttributeSupplier getSupplier(EntityType<?> type) { return null; }
}
