/*
 * Assigns chunk render layers to the mod's blocks and fluids by writing straight into the two
 * static lookup maps that the accessor exposes. Block entries go into the block map and fluid
 * entries into the fluid map, each with CUTOUT or TRANSLUCENT. The one static method must run
 * after the referenced block and fluid fields hold their objects, and before chunks containing
 * them are meshed, because the renderer reads these maps when it builds chunk sections.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.ItemBlockRenderTypesAccessor;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

/**
 * Holds no state of its own. ChunkSectionLayer belongs to the client renderer package, which a
 * dedicated server does not ship, so this class should only be loaded from client-side setup code.
 */
public class RenderLayerRegistry {
    /**
     * Each put replaces any layer already mapped for that key. Running this method twice changes
     * nothing, and a block listed twice keeps the layer from its last line. Field values are read
     * when the method runs, so a field that is still null at that moment is passed as a null key
     * instead of the block.
     */
    public static void registerRenderLayers(){
        //ModBlocks
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock1, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock2, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock3, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock4, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock5, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock6, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock7, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock8, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock9, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock10, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock11, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock12, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock13, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock14, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock15, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock16, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock17, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock18, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock19, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock20, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock21, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock22, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock23, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock24, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock25, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock26, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock27, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock28, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock29, ChunkSectionLayer.CUTOUT);
        // ExotelBlocks entries sit among the ModBlocks lines but go into the same map. The map is
        // keyed only by the block object, so the class that declares a field makes no difference
        // here.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.nightVisionFlowerBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.saturationFlowerBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock30, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock31, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock32, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock33, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock34, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock35, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock36, ChunkSectionLayer.CUTOUT);
        // TRANSLUCENT blends partial alpha and is drawn in a later, sorted pass, which costs more
        // than CUTOUT. Moving a block between these layers changes how its faces mix with whatever
        // lies behind them.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock1, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock2, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock37, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock38, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock39, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock40, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock41, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock42, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock3, ChunkSectionLayer.TRANSLUCENT);
        // The potted form is a separate block object from nightVisionFlowerBlock, so it needs its
        // own entry. Without it, the pot would render on the default layer even though the bare
        // flower is cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.nightVisionFlowerPotBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock43, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock44, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock45, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock46, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock47, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock48, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock49, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock50, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock51, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock52, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock4, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock5, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock53, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock54, ChunkSectionLayer.CUTOUT);
        // Every block is a separate key. A new block whose texture has see-through texels needs
        // its own line here, or it silently falls back to the default layer.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.plantRandomTickBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.randomTickPlantBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.heavyStoneBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.sproutBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.brownLightFlowerBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.redFlowerBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.woodenDoorBlock, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ExotelBlocks.instantPlantBlock, ChunkSectionLayer.CUTOUT);

        // The blank lines between groups have no effect. Each line is an independent map write, so
        // new entries can go anywhere in the method.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock55, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock6, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock56, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock57, ChunkSectionLayer.CUTOUT);

        // Fluids use a separate map keyed by fluid rather than by block, so the layer of the
        // liquid's block does not decide how the fluid surface is drawn. Source and flowing
        // variants are distinct fluid objects, and each needs its own entry. A variant left out is
        // drawn on the default layer while its pair blends, which gives a visible seam where they
        // meet.
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.waterSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.waterFlowing, ChunkSectionLayer.TRANSLUCENT);
        // Both lava variants are mapped to TRANSLUCENT as well, so they are drawn in the blended,
        // sorted pass like the water pair. Their textures' alpha therefore controls how much shows
        // through them.
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.lavaSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.lavaFlowing, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.altSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.altFlowing, ChunkSectionLayer.TRANSLUCENT);

        // Writing to the block map again after the fluid writes is fine, because the two maps are
        // independent and no entry here depends on an earlier one.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock58, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.translucentBlock7, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock59, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock60, ChunkSectionLayer.CUTOUT);

        // Final run of cutout block entries. Their position in the method matters only when a key
        // repeats, and then the later line wins.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock61, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock62, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock63, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock64, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock65, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock66, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock67, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock68, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock69, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock70, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock71, ChunkSectionLayer.CUTOUT);
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock72, ChunkSectionLayer.CUTOUT);
        // The method returns nothing and performs no checks. The maps simply hold these entries
        // from now on, and the renderer consults them for every later chunk build.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.cutoutBlock73, ChunkSectionLayer.CUTOUT);
    }
}
