// Stand-in for Minecraft's Sheets: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public class Sheets {
    public static final Identifier CHEST_SHEET = Identifier.withDefaultNamespace("textures/atlas/chest.png");
    public static final MaterialMapper BLOCKS_MAPPER = new MaterialMapper(Identifier.withDefaultNamespace("textures/atlas/blocks.png"), "block");
}
