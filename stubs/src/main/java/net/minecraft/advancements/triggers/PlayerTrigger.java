// Stand-in for Minecraft's PlayerTrigger (newer package): only the members this mod uses.
package net.minecraft.advancements.triggers;

public class PlayerTrigger extends net.minecraft.advancements.criterion.PlayerTrigger {
}
