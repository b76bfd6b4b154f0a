// Stand-in for Minecraft's Consumables: only the members this mod uses.
package net.minecraft.world.item.component;

public class Consumables {
}
