// Stand-in for Minecraft's UseOnContext: only the members this mod uses.
package net.minecraft.world.item.context;

public class UseOnContext {
}
