// Stand-in for Minecraft's PickaxeItem: only the members this mod uses.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    /**
     * Material, damage and speed are ignored, unlike Minecraft.
     */
    public PickaxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
