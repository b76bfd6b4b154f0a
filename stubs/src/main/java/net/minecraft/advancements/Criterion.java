// Stand-in for Minecraft's Criterion: only the members this mod uses.
package net.minecraft.advancements;

public record Criterion<T>(CriterionTrigger<T> trigger, T triggerInstance) {
}
