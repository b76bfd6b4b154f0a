// Stand-in for Minecraft's BlockPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class BlockPredicate {
    public static class Builder {
    }
}
