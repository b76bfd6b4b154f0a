// Stand-in for Minecraft's CriterionTrigger (newer package): only the members this mod uses.
package net.minecraft.advancements.triggers;

public interface CriterionTrigger<T> extends net.minecraft.advancements.CriterionTrigger<T> {
}
