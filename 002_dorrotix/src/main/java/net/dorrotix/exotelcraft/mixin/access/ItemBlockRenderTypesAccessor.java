/*
 * Reads the static TYPE_BY_BLOCK and TYPE_BY_FLUID maps of ItemBlockRenderTypes, giving the chunk
 * section layer for a block or fluid; an accessor returns the field's own map, so entries put into
 * it change the game's lookup.
 */
package net.dorrotix.exotelcraft.mixin.access;

import java.util.Map;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemBlockRenderTypes.class)
public interface ItemBlockRenderTypesAccessor {
    @Accessor("TYPE_BY_BLOCK")
    static Map<Block, ChunkSectionLayer> getTypeByBlock() {
        throw new Error("Mixin did not apply");
    }

    @Accessor("TYPE_BY_FLUID")
    static Map<Fluid, ChunkSectionLayer> getTypeByFluid() {
        throw new Error("Mixin did not apply");
    }
}
