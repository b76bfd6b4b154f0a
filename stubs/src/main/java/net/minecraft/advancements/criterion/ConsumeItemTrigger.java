// Stand-in for Minecraft's ConsumeItemTrigger: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class ConsumeItemTrigger {
}
