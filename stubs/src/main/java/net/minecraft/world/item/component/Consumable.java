// Stand-in for Minecraft's Consumable: only the members this mod uses.
package net.minecraft.world.item.component;

public class Consumable {
}
