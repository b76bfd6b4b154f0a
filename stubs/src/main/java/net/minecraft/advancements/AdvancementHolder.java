// Stand-in for Minecraft's AdvancementHolder: only the members this mod uses.
package net.minecraft.advancements;

public class AdvancementHolder {
}
