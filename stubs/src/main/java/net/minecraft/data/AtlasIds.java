// Stand-in for Minecraft's AtlasIds: only the members this mod uses.
package net.minecraft.data;

import net.minecraft.resources.Identifier;

public class AtlasIds {
    public static final Identifier MAP_DECORATIONS = Identifier.withDefaultNamespace("map_decorations");
}
