// Stand-in for Minecraft's AdvancementProgress: only the members this mod uses.
package net.minecraft.advancements;

public interface AdvancementProgress {
}
