// Stand-in for Minecraft's WorldCreationContext: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;

public record WorldCreationContext(WorldOptions options, RegistryAccess.Frozen worldgenLoadContext, WorldDataConfiguration dataConfiguration) {
}
