// Stand-in for Minecraft's AdvancementNode: only the members this mod uses.
package net.minecraft.advancements;

public class AdvancementNode {
}
