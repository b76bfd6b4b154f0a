// Stand-in for Minecraft's ShovelItem: only the members this mod uses.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    /**
     * Material, damage and speed are ignored, unlike Minecraft.
     */
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
