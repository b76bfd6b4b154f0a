/*
 * Draws the mod's trapped chests with the shared chest renderer and swaps only the texture
 * material. In the Christmas season it draws what the parent renderer gives. Otherwise it looks up
 * the trapped material for this chest's render state and single, left or right half.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

/**
 * Renderer of the mod's trapped chests (002 BlockEntityTypes.PISTON_TYPE, 001 ModBlockEntities.FURNACE_ENTITY):
 * the chest renderer, drawing the trapped chest texture outside the Christmas season.
 */
public class ModTrappedChestRenderer<T extends BlockEntity & LidBlockEntity> extends AbstractChestRenderer<T> {
    public ModTrappedChestRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected Material getMaterial(ModChestRenderState renderState, ModChestRenderState.ChestVariant variant, ChestType type) {
        // The CHRISTMAS variant is handed to the parent unchanged, so trapped and plain chests
        // look the same in that season.
        if (variant == ModChestRenderState.ChestVariant.CHRISTMAS) {
            return super.getMaterial(renderState, variant, type);
        }
        // The ChestType selects the single, left or right texture, so double trapped chests draw
        // both halves correctly.
        return ChestMaterials.resolve(renderState, ChestRenderState.ChestMaterialType.TRAPPED, type);
    }
}
