// Stand-in for Minecraft's CriterionTrigger: only the members this mod uses.
package net.minecraft.advancements.triggers;

public class CriterionTrigger<T> {
}
