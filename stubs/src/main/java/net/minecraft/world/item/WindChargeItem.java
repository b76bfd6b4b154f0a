// Stand-in for Minecraft's WindChargeItem: only the members this mod uses.
package net.minecraft.world.item;

public class WindChargeItem {
}
