// Stand-in for Minecraft's Sheets: only the members this mod uses.
package net.minecraft.client.renderer;

import java.util.Locale;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.ChestType;

public class Sheets {
    public static final Identifier CHEST_SHEET = Identifier.withDefaultNamespace("textures/atlas/chest.png");
    public static final MaterialMapper BLOCKS_MAPPER = new MaterialMapper(Identifier.withDefaultNamespace("textures/atlas/blocks.png"), "block");

    public static Material chooseMaterial(ChestRenderState.ChestMaterialType materialType, ChestType chestType) {
        // Appends _single for a single chest, whereas Minecraft's single-chest textures have no
        // suffix.
        String name = materialType.name().toLowerCase(Locale.ROOT) + "_" + chestType.name().toLowerCase(Locale.ROOT);
        return new Material(CHEST_SHEET, Identifier.withDefaultNamespace("entity/chest/" + name));
    }
}
