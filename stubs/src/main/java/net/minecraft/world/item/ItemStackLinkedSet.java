// Stand-in for Minecraft's ItemStackLinkedSet: only the members this mod uses.
package net.minecraft.world.item;

import java.util.LinkedHashSet;
import java.util.Set;

public class ItemStackLinkedSet {
    /**
     * Stacks match by identity here, not by item and components as in Minecraft.
     */
    public static Set<ItemStack> createTypeAndComponentsSet() {
        return new LinkedHashSet<>();
    }
}
