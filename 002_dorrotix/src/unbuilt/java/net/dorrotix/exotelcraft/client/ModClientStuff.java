/*
 * Client-side hooks on the Forge mod bus that wire models and renderers to the mod's entities and
 * block entities. clientSetup registers each model layer location with the factory that builds its
 * geometry, and on its first run also creates the mod's options object. registerRenderers maps
 * each entity type to a renderer factory, mostly constructor references, and
 * registerTileEntityRenders does the same for block entity types. The first two run when the
 * matching EntityRenderersEvent is posted on the mod bus. The third has no subscription and runs
 * only when some caller invokes it.
 */
package net.dorrotix.exotelcraft.client;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.client.model.CopGolemModel;
import net.dorrotix.exotelcraft.client.model.ExotelCodModel;
import net.dorrotix.exotelcraft.client.model.ModCowModel;
import net.dorrotix.exotelcraft.client.model.Modelpiglin;
import net.dorrotix.exotelcraft.client.model.StalkerModel;
import net.dorrotix.exotelcraft.client.renderer.CopGolemRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExZombieRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelCodRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.FlonreCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.FrostMagmaCubeRenderer;
import net.dorrotix.exotelcraft.client.renderer.ModBoatRenderer;
import net.dorrotix.exotelcraft.client.renderer.MoonCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.MutatedStalkPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.NerdCreeperRenderer;
import net.dorrotix.exotelcraft.client.renderer.PiglinStatueLivesRenderer;
import net.dorrotix.exotelcraft.client.renderer.PoecilotheriaMetallicaRenderer;
import net.dorrotix.exotelcraft.client.renderer.StalkerRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.LockedChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModSkullBlockRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModTrappedChestRenderer;
import net.dorrotix.exotelcraft.config.ModOptions;
import net.dorrotix.exotelcraft.entity.ModEntities;
import net.dorrotix.exotelcraft.mc_alpha.client.renderer.tileentity.AlphaChestRenderer;
import net.dorrotix.exotelcraft.old_village.old_villager.OldVillagerRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "exotelcraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientStuff {
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void clientSetup(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The locked chest gets three layers: one factory for the single chest and one for each
        // half of a double chest, each bound to its own ModModelLayers key.
        event.registerLayerDefinition(ModModelLayers.ALPHA_CHEST, LockedChestRenderer::createSingleBodyLayer);
        event.registerLayerDefinition(ModModelLayers.DOUBLE_ALPHA_CHEST_LEFT, LockedChestRenderer::createDoubleBodyLeftLayer);
        event.registerLayerDefinition(ModModelLayers.DOUBLE_ALPHA_CHEST_RIGHT, LockedChestRenderer::createDoubleBodyRightLayer);
        // Each model class supplies both its LAYER_LOCATION key and its createBodyLayer factory.
        // Renderers that look up these keys rely on them being registered here.
        event.registerLayerDefinition(Modelpiglin.LAYER_LOCATION, Modelpiglin::createBodyLayer);
        event.registerLayerDefinition(CopGolemModel.LAYER_LOCATION, CopGolemModel::createBodyLayer);
        event.registerLayerDefinition(ExotelCodModel.LAYER_LOCATION, ExotelCodModel::createBodyLayer );
        event.registerLayerDefinition(StalkerModel.LAYER_LOCATION, StalkerModel::createBodyLayer);
        event.registerLayerDefinition(ModCowModel.LAYER_LOCATION,ModCowModel::createBodyLayer);
        // Options are created lazily on the first layer event. The null check keeps a later firing
        // from replacing an existing ModOptions. gameDirectory is assigned first because the
        // constructor receives it as an argument.
        if (Exotelcraft.getInstance().options == null){
            Exotelcraft.getInstance().gameDirectory = Minecraft.m_91087_().f_91069_;
            Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references work here because each of these renderers takes only the renderer
        // context. Entities whose renderers need extra arguments use lambdas below.
        event.registerEntityRenderer(ModEntities.PIGLIN_STATUE_LIVES, PiglinStatueLivesRenderer::new);
        event.registerEntityRenderer(ModEntities.EXOTEL_COD, ExotelCodRenderer::new);
        event.registerEntityRenderer(ModEntities.COPPER_GOLEM, CopGolemRenderer::new);
        event.registerEntityRenderer(ModEntities.DRY_EXOTEL_ZOMBIE, ExZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.FLONRE_COW, FlonreCowRenderer::new);
        event.registerEntityRenderer(ModEntities.NERD_CREEPER, NerdCreeperRenderer::new);
        // Plain and chest boats share ModBoatRenderer and differ only in the boolean flag: false
        // here, true for CHEST_BOAT.
        event.registerEntityRenderer(ModEntities.BOAT, (context) -> {return new ModBoatRenderer(context, false);});
        event.registerEntityRenderer(ModEntities.CHEST_BOAT, (context) -> {return new ModBoatRenderer(context, true);});
        event.registerEntityRenderer(ModEntities.FROST_MAGMA_CUBE, FrostMagmaCubeRenderer::new);
        // The ice bomb reuses the vanilla ThrownItemRenderer, so it needs no model layer of its
        // own.
        event.registerEntityRenderer(ModEntities.ICE_BOMB, ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.STALKER, StalkerRenderer::new);
        event.registerEntityRenderer(ModEntities.MOON_COW, MoonCowRenderer::new);
        event.registerEntityRenderer(ModEntities.OLD_VILLAGER, OldVillagerRenderer::new);
        event.registerEntityRenderer(ModEntities.POECILOTHERIA_METALICA, PoecilotheriaMetallicaRenderer::new);
        // Both piglin variants are built with the same three ModelLayers entries and a false flag;
        // only the renderer class differs.
        event.registerEntityRenderer(ModEntities.EXOTEL_PIGLIN, ( (context) -> new ExotelPiglinRenderer(context, ModelLayers.f_171206_, ModelLayers.f_171158_, ModelLayers.f_171159_ , false)));
        EntityRendererRegistry.register(ModEntities.MUTATED_STALK_PIGLIN, ( (context) -> new MutatedStalkPiglinRenderer(context, ModelLayers.f_171206_, ModelLayers.f_171158_, ModelLayers.f_171159_ , false)));
    }
    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenders(){
        // Each call pairs a block entity type with its renderer's constructor. CHEST,
        // LOCKED_CHEST, ALPHA_CHEST and TRAPPED_CHEST each get a distinct renderer class.
        BlockEntityRenderers.m_173590_(ModTileEntities.CHEST.get(), ModChestRenderer::new);
        BlockEntityRenderers.m_173590_(ModTileEntities.LOCKED_CHEST.get(), LockedChestRenderer::new);
        BlockEntityRenderers.m_173590_(ModTileEntities.ALPHA_CHEST.get(), AlphaChestRenderer::new);
        BlockEntityRenderers.m_173590_(ModTileEntities.TRAPPED_CHEST.get(), ModTrappedChestRenderer::new );
        BlockEntityRenderers.m_173590_(ModTileEntities.SKULL.get(), ModSkullBlockRenderer::new);
    }
}
