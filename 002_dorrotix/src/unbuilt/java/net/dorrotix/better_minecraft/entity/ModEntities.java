/*
 * Declares the mod's entity types in a DeferredRegister and supplies their attributes, client
 * model layers, renderers and spawn rules. Each type is built inside a supplier, so the builders
 * run only when Forge fires entity-type registration for ENTITIES. After that, the RegistryObject
 * fields resolve through get(). The outer class listens on the mod bus for attribute creation, and
 * the nested ClientEvents listens only on the client for layer and renderer registration.
 * spawnPlacements is a plain static method and runs only where other code calls it.
 */
package net.dorrotix.better_minecraft.entity;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.client.model.CopGolemModel;
import net.dorrotix.better_minecraft.client.model.ExotelCodModel;
import net.dorrotix.better_minecraft.client.model.Modelpiglin;
import net.dorrotix.better_minecraft.client.model.StalkerModel;
import net.dorrotix.better_minecraft.client.renderer.CopGolemRenderer;
import net.dorrotix.better_minecraft.client.renderer.ExZombieRenderer;
import net.dorrotix.better_minecraft.client.renderer.ExotelCodRenderer;
import net.dorrotix.better_minecraft.client.renderer.FlonreCowRenderer;
import net.dorrotix.better_minecraft.client.renderer.FrostMagmaCubeRenderer;
import net.dorrotix.better_minecraft.client.renderer.ModBoatRenderer;
import net.dorrotix.better_minecraft.client.renderer.NerdCreeperRenderer;
import net.dorrotix.better_minecraft.client.renderer.PiglinStatueLivesRenderer;
import net.dorrotix.better_minecraft.client.renderer.StalkerRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "better_minecraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {
    private ModEntities() {
    }

    /**
     * Entries exist only after this register is attached to the mod event bus. Calling get() on
     * any field below before registration fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "better_minecraft");
    /**
     * The builder's final call receives the full namespaced id
     * "better_minecraft:piglin_statue_lives" as a string. The size given is 0.6 wide by 1.8 tall.
     */
    public static final RegistryObject<EntityType<PiglinStatueLivesEntity>> PIGLIN_STATUE_LIVES = ENTITIES.register("piglin_statue_lives", () -> EntityType.Builder.m_20704_(PiglinStatueLivesEntity::new, MobCategory.MONSTER)
            .m_20719_().m_20699_(0.6f, 1.8f).m_20712_(new ResourceLocation("better_minecraft", "piglin_statue_lives").toString()));
    public static final RegistryObject<EntityType<ExotelCod>> EXOTEL_COD = ENTITIES.register("exotel_cod", () -> EntityType.Builder.m_20704_(ExotelCod::new, MobCategory.WATER_CREATURE).m_20699_(0.5F, 0.3F).m_20702_(4).m_20712_(new ResourceLocation("better_minecraft", "exotel_cod").toString()));
    public static final RegistryObject<EntityType<CooperGolem>> COPPER_GOLEM = ENTITIES.register("copper_golem", () -> EntityType.Builder.m_20704_(CooperGolem::new, MobCategory.CREATURE).m_20699_(0.5F, 0.5F).m_20712_(new ResourceLocation("better_minecraft", "copper_golem").toString()));
    public static final RegistryObject<EntityType<DryExotelZombie>> DRY_EXOTEL_ZOMBIE = ENTITIES.register("dry_exotel_zombie", () -> EntityType.Builder.m_20704_(DryExotelZombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_(new ResourceLocation("better_minecraft", "dry_exotel_zombie").toString()));
    public static final RegistryObject<EntityType<FlonreCow>> FLONRE_COW = ENTITIES.register("flonre_cow", () -> EntityType.Builder.m_20704_(FlonreCow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F).m_20702_(10).m_20712_(new ResourceLocation("better_minecraft", "flonre_cow").toString()));
    public static final RegistryObject<EntityType<NerdCreeper>> NERD_CREEPER = ENTITIES.register("nerd_creeper", () -> EntityType.Builder.m_20704_(NerdCreeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20702_(8).m_20712_(new ResourceLocation("better_minecraft", "nerd_creeper").toString()));
    /**
     * The boat builders pass the bare "mod_boat" to m_20712_ instead of the namespaced form used
     * above. The client factory constructs at 0, 0, 0 through ModBoat's position constructor,
     * which also looks up BOAT_ENTITY.get(), so the client entity gets the registered type.
     */
    public static final RegistryObject<EntityType<ModBoat>> BOAT_ENTITY = ENTITIES.register("mod_boat", () -> EntityType.Builder.m_20704_(ModBoat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).setCustomClientFactory((spawnEntity, world) -> new ModBoat(world, 0, 0, 0)).m_20712_("mod_boat"));
    /**
     * Same as the boat entry, but for the chest variant, with the same 1.375 by 0.5625 size and a
     * client factory that builds ModChestBoat.
     */
    public static final RegistryObject<EntityType<ModChestBoat>> CHEST_BOAT_ENTITY = ENTITIES.register("mod_chest_boat", () -> EntityType.Builder.m_20704_(ModChestBoat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).setCustomClientFactory((spawnEntity, world) -> new ModChestBoat(world, 0, 0, 0)).m_20712_("mod_chest_boat"));
    /**
     * FROST_MAGMA_BLOCK.get() sits inside the supplier, so it is resolved during entity-type
     * registration and not at class load. Both that block and Blocks.f_152499_ are passed together
     * in one array.
     */
    public static final RegistryObject<EntityType<FrostMagmaCube>> FROST_MAGMA_CUBE = ENTITIES.register("frost_magma_cube", () -> EntityType.Builder.m_20704_(FrostMagmaCube::new, MobCategory.MONSTER).m_20714_(new Block[]{Blocks.f_152499_, (Block) ModBlocks.FROST_MAGMA_BLOCK.get()}).m_20699_(2.04F, 2.04F).m_20702_(8).m_20712_(new ResourceLocation("better_minecraft", "frost_magma_cube").toString()));
    /**
     * Not listed in entityAttributes, so it gets no attribute table. Its extra m_20717_(10)
     * setting is unique among these types.
     */
    public static final RegistryObject<EntityType<IceBomb>> ICE_BOMB = ENTITIES.register("ice_bomb", () -> EntityType.Builder.m_20704_(IceBomb::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(new ResourceLocation("better_minecraft", "ice_bomb").toString()));
    public static final RegistryObject<EntityType<Stalker>> STALKER = ENTITIES.register("stalker", () -> EntityType.Builder.m_20704_(Stalker::new, MobCategory.MONSTER).m_20699_(0.9F, 2.9F).m_20702_(16).m_20719_().m_20712_(new ResourceLocation("better_minecraft", "stalker").toString()));

    @SubscribeEvent
    public static void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(PIGLIN_STATUE_LIVES.get(), PiglinStatueLivesEntity.createAttributes().m_22265_());
        event.put(EXOTEL_COD.get(), ExotelCod.createAttributes().m_22265_());
        event.put(COPPER_GOLEM.get(), CooperGolem.createAttributes().m_22265_());
        event.put(DRY_EXOTEL_ZOMBIE.get(), DryExotelZombie.createAttributes().m_22265_());
        event.put(FLONRE_COW.get(), FlonreCow.createAttributes().m_22265_());
        event.put(NERD_CREEPER.get(), NerdCreeper.createAttributes().m_22265_());
        event.put(FROST_MAGMA_CUBE.get(), FrostMagmaCube.createAttributes().m_22265_());
        event.put(STALKER.get(), Stalker.createAttributes().m_22265_());
    }

    /**
     * Marked for the client distribution only, so renderer and model classes are referenced only
     * on the client.
     */
    @Mod.EventBusSubscriber(modid = "better_minecraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientEvents {
    @SubscribeEvent
    public static void clientSetup(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(Modelpiglin.LAYER_LOCATION, Modelpiglin::createBodyLayer);
        event.registerLayerDefinition(CopGolemModel.LAYER_LOCATION, CopGolemModel::createBodyLayer);
        event.registerLayerDefinition(ExotelCodModel.LAYER_LOCATION, ExotelCodModel::createBodyLayer);
        event.registerLayerDefinition(StalkerModel.LAYER_LOCATION, StalkerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(PIGLIN_STATUE_LIVES.get(), PiglinStatueLivesRenderer::new);
        event.registerEntityRenderer(EXOTEL_COD.get(), ExotelCodRenderer::new);
        event.registerEntityRenderer(COPPER_GOLEM.get(), CopGolemRenderer::new);
        event.registerEntityRenderer(DRY_EXOTEL_ZOMBIE.get(), ExZombieRenderer::new);
        event.registerEntityRenderer(FLONRE_COW.get(), FlonreCowRenderer::new);
        event.registerEntityRenderer(NERD_CREEPER.get(), NerdCreeperRenderer::new);
        event.registerEntityRenderer(BOAT_ENTITY.get(), context -> {
            return new ModBoatRenderer(context, false);
        });
        event.registerEntityRenderer(CHEST_BOAT_ENTITY.get(), context -> {
            return new ModBoatRenderer(context, true);
        });
        event.registerEntityRenderer(FROST_MAGMA_CUBE.get(), FrostMagmaCubeRenderer::new);
        // Renders the ice bomb with ThrownItemRenderer.
        event.registerEntityRenderer(ICE_BOMB.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(STALKER.get(), StalkerRenderer::new);
    }
    }

    /**
     * Sets spawn rules for four types, each using the MOTION_BLOCKING_NO_LEAVES heightmap. The cod
     * spawns IN_WATER and the other three ON_GROUND. It is not an event handler, so it runs only
     * when called.
     */
    public static void spawnPlacements() {
        SpawnPlacements.m_21754_(EXOTEL_COD.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ExotelCod::canEntitySpawn);
        SpawnPlacements.m_21754_(DRY_EXOTEL_ZOMBIE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DryExotelZombie::checkEntitySpawnRules);
        SpawnPlacements.m_21754_(FLONRE_COW.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, FlonreCow::checkEntitySpawnRules);
        SpawnPlacements.m_21754_(FROST_MAGMA_CUBE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, FrostMagmaCube::checkEntitySpawnRules);
    }

    private static <T extends Entity> RegistryObject<EntityType<T>> register(final String registryname, final EntityType.Builder<T> entityTypeBuilder) {
        // Registers under registryname and passes the same bare name to the builder's final call
        // inside the supplier, so the given builder is consumed lazily at registration time.
        return ENTITIES.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }
}
