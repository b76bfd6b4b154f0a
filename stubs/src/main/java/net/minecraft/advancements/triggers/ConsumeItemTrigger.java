// Stand-in for Minecraft's ConsumeItemTrigger (newer package): only the members this mod uses.
package net.minecraft.advancements.triggers;

public class ConsumeItemTrigger extends net.minecraft.advancements.criterion.ConsumeItemTrigger {
}
