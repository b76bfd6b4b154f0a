// Stand-in for Minecraft's HangingSignItem: only the members this mod uses.
package net.minecraft.world.item;

public class HangingSignItem {
}
