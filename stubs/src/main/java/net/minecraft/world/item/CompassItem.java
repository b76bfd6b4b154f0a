// Stand-in for Minecraft's CompassItem: only the members this mod uses.
package net.minecraft.world.item;

public class CompassItem extends Item {
    public CompassItem(Item.Properties properties) {
        super(properties);
    }
}
