// Stand-in for Minecraft's NbtPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class NbtPredicate {
}
