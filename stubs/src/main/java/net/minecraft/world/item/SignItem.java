// Stand-in for Minecraft's SignItem: only the members this mod uses.
package net.minecraft.world.item;

public class SignItem {
}
