// Stand-in for Minecraft's Advancement: the value an AdvancementHolder carries.
package net.minecraft.advancements;

import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Map<String, Criterion<?>> criteria) {
}
