// Stand-in for Minecraft's BoneMealItem: only the members this mod uses.
package net.minecraft.world.item;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
