// Stand-in for Minecraft's ItemUsedOnLocationTrigger (newer package): only the members this mod uses.
package net.minecraft.advancements.triggers;

public class ItemUsedOnLocationTrigger extends net.minecraft.advancements.criterion.ItemUsedOnLocationTrigger {
}
