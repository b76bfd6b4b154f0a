package net.dorrotix.exotelcraft;

public class StartupInitializer {

    public static void initAll() {
        ModBlocks.register();
        ModItems.noOp();
        CaveFeatures.ensureLoaded();
        BlockEntityTypes.bootstrap();
        CustomSounds.init();
        Biomes2.bootstrap();
        ModEntities.touch();
        ModSensors.bootstrap();
        ModMemoryTypes.load();
        ModActivities.bootstrap();
        ModOptions.ensureLoaded();
        CauldronInteraction.bootStrap();
        RecipeBookCategories.warmUp();
        RecipeDisplayRegistry.bootstrap();
        RecipePropertySets.injectPropertySets();
        ModMenuTypes.initialize();
        ExoAttributes.ensureLoaded();
        ModMobEffects.ensureLoaded();
        ModPotions.init();
        Structures.init();
        ModStructurePieces.init();
        RecipeSerializers.bootstrap();
        ModRecipeSerializers.init();
        IntProviderType2.init();
        ModRegistry.bootstrap();
        ExoAdvancements.doNothing();
        ModCommands.register();
        ConfigType.initialize();
        ExotelcraftGameRules.reserved();
        ModFluids.initialize();
        ModParticles.ensureLoaded();
        DataComponents2.bootstrap();
        TreeDecoratorRegistry.bootstrap();
        ModPlacementModifiers.init();
        ModTrunkPlacers.init();
        StructureProcessorRegistry.ensureLoaded();
        AdvancementTriggers.bootstrap();
        ExotelStats.bootstrap();
        ModRecipeTypes.init();
        ModPoiTypes.registerAll();
        ModLootFunctionTypes.bootstrap();
        ModSpawnEggs.register();
        ModBannerPatterns.bootstrap();
        SubPredicateRegistry.warmUp();
        ModLootConditions.bootstrap();
        ExotelBlocks.initClient();
        ModCampfires.register();
        ExotelSounds.initialize();
        ModCarvers.bootstrap();
        BiomeSourceRegistry.register();
        ChunkGeneratorRegistry.registerChunkGenerators();
        PlacementModifierRegistry.bootstrap();
        ModFeatures.ensureLoaded();
        WorldgenTypes.bootstrap();
        ModWorldRegistration.registerChunkProviders();
        ModWorldRegistration.registerBiomeProviders();
        ModWorldRegistration.registerCaveBiomeProviders();
        ModWorldRegistration.registerNoisePostProcessors();
        ModWorldRegistration.registerSurfaceRules();
        ModWorldRegistration.registerBlockSources();
    }

}
