// Stand-in for Minecraft's ShearsItem: only the members this mod uses.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }
}
