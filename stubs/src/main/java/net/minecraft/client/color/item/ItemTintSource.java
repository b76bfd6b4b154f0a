// Stand-in for Minecraft's ItemTintSource: only the members this mod uses.
package net.minecraft.client.color.item;

public interface ItemTintSource {
}
