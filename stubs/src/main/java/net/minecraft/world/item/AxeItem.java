// Stand-in for Minecraft's AxeItem: only the members this mod uses.
package net.minecraft.world.item;

/**
 * Material, damage and speed are ignored here; Minecraft applies them through Properties.axe.
 */
public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
