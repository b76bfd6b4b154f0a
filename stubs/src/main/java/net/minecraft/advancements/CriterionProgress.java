// Stand-in for Minecraft's CriterionProgress: only the members this mod uses.
package net.minecraft.advancements;

public class CriterionProgress {
}
