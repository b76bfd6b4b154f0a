// Stand-in for Minecraft's ShieldItem: only the members this mod uses.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
