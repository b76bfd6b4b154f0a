// Stand-in for Minecraft's FluidPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class FluidPredicate {
    public static class Builder {
    }
}
