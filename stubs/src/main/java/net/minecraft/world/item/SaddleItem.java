// Stand-in for Minecraft's SaddleItem: only the members this mod uses.
package net.minecraft.world.item;

public class SaddleItem extends Item {
    public SaddleItem(Item.Properties properties) {
        super(properties);
    }
}
