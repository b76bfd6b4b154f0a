// Stand-in for Minecraft's AdvancementHolder: only the members this mod uses.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
