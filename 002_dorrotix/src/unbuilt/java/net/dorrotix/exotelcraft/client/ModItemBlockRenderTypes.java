/*
 * Assigns client render layers to this mod's blocks and fluids by writing straight into vanilla's
 * block-to-layer and fluid-to-layer maps, which a mixin accessor exposes. A single static call,
 * register, fills both maps, and vanilla looks up these entries when it renders the listed blocks
 * and fluids. The entries therefore need to be in place before those blocks are meshed. Cutout
 * discards fully clear texels, cutoutMipped does the same with mipmapping, and translucent blends
 * partial alpha with what lies behind. Any block or fluid not listed keeps vanilla's default
 * layer, which is solid.
 */
package net.dorrotix.exotelcraft.client;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.mixin.access.ItemBlockRenderTypesAccessor;
import net.minecraft.client.renderer.RenderType;

public class ModItemBlockRenderTypes {
    /**
     * Each line is an independent put, so order matters only if a key repeats, and then the later
     * put replaces the earlier layer. Calling register again writes the same values and changes
     * nothing.
     */
    public static void register() {
        // The leaves, sapling, door, trapdoor and ladder of each wood set use cutout, so the clear
        // texels of their models are discarded and what lies behind shows through.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_LEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_TRAPDOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_LADDER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_LEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_TRAPDOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_LADDER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_LEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_TRAPDOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_LADDER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_LEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_TRAPDOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_LADDER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.WILD_CHERRY_LEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.WILD_CHERRY_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.WILD_CHERRY_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.WILD_CHERRY_TRAPDOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.WILD_CHERRY_LADDER, RenderType.cutout());
        // The ground plants that follow also use cutout, so only the opaque texels of each sprite
        // are drawn.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_GRASS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLOGRE_FLOWER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.TALL_REDIGRE_GRASS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.REDIGRE_GRASS, RenderType.cutout());
        // The alpha rose and dandelion come from AlphaBlocks rather than ModBlocks but go into the
        // same map.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_ROSE, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_DANDELION, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.ORANHROOM, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.GREEN_MUSHROOM, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_PLANT, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FLONRE_GRASS, RenderType.cutout());
        // Both statue states use cutout, so clear texels in their textures are discarded rather
        // than rendered opaque.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.PIGLIN_STATUE, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BROKEN_PIGLIN_STATUE, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.SHADOW_CACTUS, RenderType.cutout());
        // The portal and the dark water block use translucent, which blends partial alpha with
        // what lies behind instead of cutout's all-or-nothing test.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.EXOTEL_PORTAL, RenderType.translucent());
        // The dark water block is listed here as well as its fluids further down, because the
        // block map and the fluid map are looked up separately.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.DARK_WATER, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.EXOTEL_SEAGRASS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.EXOTEL_TALL_SEAGRASS, RenderType.cutout());

        // The standing and hanging roots of both colours share cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.ORANHROOM_ROOTS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.ORANHROOM_ROOTS_HANGING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.GREEN_ROOTS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.GREEN_ROOTS_HANGING, RenderType.cutout());

        // The green-biome cave air block goes on the translucent layer like the portals.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.CAVE_AIR_GREEN_BIOME, RenderType.translucent());

        // A flower pot holding a plant is a separate block from the plant itself, so each potted
        // variant needs its own entry; the plant's entry does not carry over.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.POTTED_ALPHA_ROSE, RenderType.cutout());

        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_BLOGRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_WILD_CHERRY_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_FLONRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_REDIGRE_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_FIRSUN_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.GENERIC_ITEM_BLOCK, RenderType.cutout());
        // The crystal cluster and each of its three bud sizes are separate blocks, so every growth
        // stage is listed.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.BLUE_CRYSTAL_CLUSTER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.SMALL_BLUE_CRYSTAL_BUD, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.LARGE_BLUE_CRYSTAL_BUD, RenderType.cutout());
        // The stalk sensor and shrieker are translucent, while the stalk vein stays on cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.STALK_SENSOR, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.STALK_SHRIEKER, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.STALK_VEIN, RenderType.cutout());

        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.FIRSUN_ROOTS, RenderType.cutout());

        // The alpha-era blocks from AlphaBlocks, including the spawner, door and redstone wire,
        // all use cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_CACTUS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_SAPLING, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_SPAWNER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_REEDS, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_BROWN_MUSHROOM, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_RED_MUSHROOM, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_WOODEN_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(AlphaBlocks.ALPHA_REDSTONE_WIRE, RenderType.cutout());

        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.EXOTEL_POINTED_DRIPSTONE, RenderType.cutout());
        // The neither portal joins the other portals on the translucent layer.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.NEITHER_PORTAL, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.COPPER_SPLEAVES, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.MUTATED_STALK_PIGLIN_SPAWNER, RenderType.cutout());

        // Fluids use a second map keyed by fluid. Each still fluid and its flowing counterpart are
        // separate fluid objects, so both must be listed or the flowing form falls back to the
        // default layer.
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.DARK_WATER, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.FLOWING_DARK_WATER, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.ALPHA_WATER, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.FLOWING_ALPHA_WATER, RenderType.translucent());
        // The alpha lava pair is also set to translucent, so its source and flowing forms are both
        // rendered with blending.
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.ALPHA_LAVA, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByFluid().put(ModFluids.FLOWING_ALPHA_LAVA, RenderType.translucent());


    // Potato

        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.PEDESTAL, RenderType.cutout());
        // The potato blocks below follow the same split: the portal is translucent, and plants,
        // doors and other pieces use cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_PORTAL, RenderType.translucent());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_FLOWER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTTED_POTATO_FLOWER, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_BUD, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_DOOR, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_TRAPDOOR, RenderType.cutout());
        // Leaves and the two peelgrass blocks take cutoutMipped, which still discards clear texels
        // but samples mipmaps, so they look smoother at a distance than with plain cutout.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_LEAVES, RenderType.cutoutMipped());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.PEELGRASS_BLOCK, RenderType.cutoutMipped());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.CORRUPTED_PEELGRASS_BLOCK, RenderType.cutoutMipped());

        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_PEDICULE, RenderType.cutout());
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POTATO_SPROUTS, RenderType.cutout());

        // The poisonous potato cutter block also uses cutout; its menu type is registered in
        // ModMenuType.
        ItemBlockRenderTypesAccessor.getTypeByBlock().put(ModBlocks.POISONOUS_POTATO_CUTTER, RenderType.cutout());


    }
}
