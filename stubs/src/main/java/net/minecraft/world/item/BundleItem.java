// Stand-in for Minecraft's BundleItem: only the members this mod uses.
package net.minecraft.world.item;

public class BundleItem extends Item {
    public BundleItem(Item.Properties properties) {
        super(properties);
    }
}
