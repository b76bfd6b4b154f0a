// Stand-in for Minecraft's CriterionTrigger: only the members this mod uses.
package net.minecraft.advancements;

public class CriterionTrigger<T> {
}
