// Stand-in for Minecraft's ItemCooldowns: only the members this mod uses.
package net.minecraft.world.item;

public class ItemCooldowns {
    /**
     * Does nothing here, unlike Minecraft, which starts the cooldown.
     */
    public void addCooldown(ItemStack stack, int ticks) {
    }
}
