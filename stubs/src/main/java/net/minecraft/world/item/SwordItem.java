// Stand-in for Minecraft's SwordItem: only the members this mod uses.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * Material, damage and speed are ignored, unlike Minecraft.
     */
    public SwordItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
