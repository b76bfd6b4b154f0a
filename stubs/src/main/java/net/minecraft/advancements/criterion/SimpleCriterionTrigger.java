// Stand-in for Minecraft's SimpleCriterionTrigger: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class SimpleCriterionTrigger<T> {
    public static class SimpleInstance {
    }
}
