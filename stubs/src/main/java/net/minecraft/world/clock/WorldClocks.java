// Stand-in for Minecraft's WorldClocks: only the members this mod uses.
package net.minecraft.world.clock;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface WorldClocks {
    ResourceKey<WorldClock> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("world_clock")), Identifier.withDefaultNamespace("overworld"));
}
