// Stand-in for Minecraft's WrittenBookContent: only the members this mod uses.
package net.minecraft.world.item.component;

public class WrittenBookContent {
}
