// Stand-in for Minecraft's PlayerTrigger: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class PlayerTrigger {
}
