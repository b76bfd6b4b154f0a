// Stand-in for Minecraft's ItemUsedOnLocationTrigger: only the members this mod uses.
package net.minecraft.advancements.triggers;

public class ItemUsedOnLocationTrigger {
}
