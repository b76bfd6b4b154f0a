/*
 * Client-side wiring that ties the mod's entity and block-entity types to model layers and
 * renderers. Forge calls the two annotated static methods on the mod event bus: one maps layer
 * keys to body-layer factories, and the other maps entity types to renderer factories.
 * registerTileEntityRenders has no event annotation, so setup code must call it after the
 * block-entity types exist, because it calls get() on them.
 */
package net.dorrotix.exotelcraft.client;

import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.client.forge.renderer.ModChestRenderer;
import net.dorrotix.exotelcraft.client.forge.renderer.ModTrappedChestRenderer;
import net.dorrotix.exotelcraft.client.model.CopGolemModel;
import net.dorrotix.exotelcraft.client.model.ExotelCodModel;
import net.dorrotix.exotelcraft.client.model.ModCowModel;
import net.dorrotix.exotelcraft.client.model.Modelpiglin;
import net.dorrotix.exotelcraft.client.model.StalkerModel;
import net.dorrotix.exotelcraft.client.renderer.CopGolemRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExZombieRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelCodRenderer;
import net.dorrotix.exotelcraft.client.renderer.FlonreCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.FrostMagmaCubeRenderer;
import net.dorrotix.exotelcraft.client.renderer.ModBoatRenderer;
import net.dorrotix.exotelcraft.client.renderer.MoonCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.NerdCreeperRenderer;
import net.dorrotix.exotelcraft.client.renderer.PiglinStatueLivesRenderer;
import net.dorrotix.exotelcraft.client.renderer.StalkerRenderer;
import net.dorrotix.exotelcraft.entity.ModEntities;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes to the MOD bus rather than the game bus, because both renderer events are fired there
 * during client setup.
 */
@Mod.EventBusSubscriber(modid = "exotelcraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientEntitiesStuff {
    /**
     * OnlyIn is placed on each method rather than on the class, so the class itself still loads on
     * a dedicated server.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void clientSetup(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Method references are stored, not called; each createBodyLayer runs later, when the game
        // builds its model roots under the matching LAYER_LOCATION key.
        event.registerLayerDefinition(Modelpiglin.LAYER_LOCATION, Modelpiglin::createBodyLayer);
        event.registerLayerDefinition(CopGolemModel.LAYER_LOCATION, CopGolemModel::createBodyLayer);
        event.registerLayerDefinition(ExotelCodModel.LAYER_LOCATION, ExotelCodModel::createBodyLayer);
        event.registerLayerDefinition(StalkerModel.LAYER_LOCATION, StalkerModel::createBodyLayer);
        event.registerLayerDefinition(ModCowModel.LAYER_LOCATION, ModCowModel::createBodyLayer);
    }

    /**
     * Each registration pairs an entity type with a factory that receives the renderer context, so
     * renderers are built lazily by the game.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event){
        // get() on each entity type needs the entity registry filled, which has happened by the
        // time Forge fires this event.
        event.registerEntityRenderer(ModEntities.PIGLIN_STATUE_LIVES.get(), PiglinStatueLivesRenderer::new);
        event.registerEntityRenderer(ModEntities.EXOTEL_COD.get(), ExotelCodRenderer::new);
        event.registerEntityRenderer(ModEntities.COPPER_GOLEM.get(), CopGolemRenderer::new);
        event.registerEntityRenderer(ModEntities.DRY_EXOTEL_ZOMBIE.get(), ExZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.FLONRE_COW.get(), FlonreCowRenderer::new);
        event.registerEntityRenderer(ModEntities.NERD_CREEPER.get(), NerdCreeperRenderer::new);
        // The same renderer class serves both boat kinds; the constructor flag is true only for
        // CHEST_BOAT on the next line.
        event.registerEntityRenderer(ModEntities.BOAT.get(), (context) -> new ModBoatRenderer(context, false));
        event.registerEntityRenderer(ModEntities.CHEST_BOAT.get(), (context) -> new ModBoatRenderer(context, true));
        event.registerEntityRenderer(ModEntities.FROST_MAGMA_CUBE.get(), FrostMagmaCubeRenderer::new);
        // Uses vanilla's generic thrown-item renderer, which is why no custom model layer is
        // registered for ICE_BOMB above.
        event.registerEntityRenderer(ModEntities.ICE_BOMB.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(ModEntities.MOON_COW.get(), MoonCowRenderer::new);
    }

    /**
     * Not an event handler, so nothing calls it automatically; without an explicit call, neither
     * chest block entity gets its renderer.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenders(){
        // The normal and trapped chest block entities each get their own renderer class,
        // registered through the static BlockEntityRenderers call.
        BlockEntityRenderers.m_173590_(ModTileEntities.CHEST.get(), ModChestRenderer::new);
        BlockEntityRenderers.m_173590_(ModTileEntities.TRAPPED_CHEST.get(), ModTrappedChestRenderer::new);
    }
}
