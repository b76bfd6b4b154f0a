// Stand-in for Minecraft's CriteriaTriggers: only the members this mod uses.
package net.minecraft.advancements.triggers;

public class CriteriaTriggers {
}
