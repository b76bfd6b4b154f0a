// Stand-in for Minecraft's LightPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class LightPredicate {
    public static class Builder {
    }
}
