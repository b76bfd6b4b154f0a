// Stand-in for Minecraft's ItemTags: only the members this mod uses.
package net.minecraft.tags;

public class ItemTags {
}
