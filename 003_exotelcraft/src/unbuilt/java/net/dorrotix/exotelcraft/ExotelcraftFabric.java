/*
 * Runs the mod's Fabric start-up in one onInitialize pass: it calls the shared init and registers
 * entity attributes, fluids, blocks, items, a custom portal, spawn placements, creative tabs,
 * villager professions and trades, and the block conversion tables, then hooks a server-starting
 * callback. Commands and dispenser behaviours are wired last, and only if constructing Exotelcraft
 * succeeds. registerCommands adapts the Fabric command callback to ModCommands.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.dorrotix.exotelcraft.block.fabric.ModBlocks;
import net.dorrotix.exotelcraft.block.fabric.ModDispenseItemBehaviour;
import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftCompostables;
import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftFlammables;
import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftFlattenables;
import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftHoeables;
import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftStrippables;
import net.dorrotix.exotelcraft.commands.ModCommands;
import net.dorrotix.exotelcraft.core.ExotelcraftRegistry;
import net.dorrotix.exotelcraft.entity.CooperGolem;
import net.dorrotix.exotelcraft.entity.DryExotelZombie;
import net.dorrotix.exotelcraft.entity.ExotelCod;
import net.dorrotix.exotelcraft.entity.FlonreCow;
import net.dorrotix.exotelcraft.entity.FrostMagmaCube;
import net.dorrotix.exotelcraft.entity.ModEntities;
import net.dorrotix.exotelcraft.entity.NerdCreeper;
import net.dorrotix.exotelcraft.entity.PiglinStatueLivesEntity;
import net.dorrotix.exotelcraft.entity.PoecilotheriaMetallica;
import net.dorrotix.exotelcraft.entity.Stalker;
import net.dorrotix.exotelcraft.entity.exotel_piglin.ExotelPiglin;
import net.dorrotix.exotelcraft.entity.mutated_stalk_piglin.MutatedStalkPiglin;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.item.fabric.ModCreativeModeTabs;
import net.dorrotix.exotelcraft.item.fabric.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.AlphaWorldInitializer;
import net.dorrotix.exotelcraft.old_village.old_villager.EntityVillager;
import net.dorrotix.exotelcraft.villager.ModFabricProfessions;
import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.minecraft.class_1430;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_7157;

public class ExotelcraftFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Exotelcraft.log("Hello Fabric world!");
        Exotelcraft.init();
        registerEntityAttributes();
        ExotelcraftRegistry.loadClasses();
        // Two different ModFluids classes are used: the imported one is only loaded here, while
        // the fully qualified one below registers its fluids after the blocks.
        ModFluids.loadClass();
        ModBlocks.registerModBlocks();
        net.dorrotix.exotelcraft.fluid.fabric.ModFluids.registerFluids();
        // Items and blocks must be registered before the portal builder, which reads
        // EXOTEL_PORTAL_IGNITER and casts ModBlocks.EXOTEL_PORTAL.
        ModItems.registerModItems();


        // Builds a portal with a class_2246.field_23869 frame, lit by EXOTEL_PORTAL_IGNITER,
        // leading to dimension exotelcraft:exotel and tinted RGB (53, 120, 255). The cast throws
        // ClassCastException if EXOTEL_PORTAL is not a CustomPortalBlock, which ends start-up
        // here.
        CustomPortalBuilder.beginPortal().frameBlock(class_2246.field_23869).lightWithItem(net.dorrotix.exotelcraft.item.ModItems.EXOTEL_PORTAL_IGNITER)
                .customPortalBlock((CustomPortalBlock) ModBlocks.EXOTEL_PORTAL)
                .destDimID(new class_2960("exotelcraft", "exotel")).tintColor(53, 120, 255)
                .registerPortal();
        ModEntities.spawnPlacements();


        ModCreativeModeTabs.registerModBlocksTab();
        ModFabricProfessions.registerVillagers();
        // Trade data is filled only after the professions are registered.
        ModFabricProfessions.fillTradeData();
        ExotelcraftFlammables.flammablesExotelcraft();
        // COMPOSTABLES supplies a map, and each of its key and value pairs is passed to
        // CompostingChanceRegistry.add.
        ExotelcraftCompostables.COMPOSTABLES.get().forEach(CompostingChanceRegistry.INSTANCE::add);
        ExotelcraftFlattenables.addFlattenables();
        ExotelcraftHoeables.tillables();
        // The strippables code receives the registrar as a callback rather than calling the
        // registry itself.
        ExotelcraftStrippables.strippables(StrippableBlockRegistry::register);
        // AlphaWorldInitializer.init runs on each server start, not during this method.
        ServerLifecycleEvents.SERVER_STARTING.register(AlphaWorldInitializer::init);
        // On a RuntimeException the error is logged and the method returns, so neither the command
        // callback nor the dispenser behaviours below get registered. Other throwable types are
        // not caught and propagate.
        try {
            new Exotelcraft();
        } catch (RuntimeException e) {
            ExotelcraftConstants.LOG.error("Failed to create Exotelcraft: ", e);
            return;
        }
            CommandRegistrationCallback.EVENT.register(this::registerCommands);
        ModDispenseItemBehaviour.bootStrap();
    }

    /**
     * Binds each mod entity type to its default attribute set, once at start-up. MOON_COW reuses
     * class_1430.method_26883() rather than a mod class. Any new entity type that needs attributes
     * has to be added to this list.
     */
    public static void registerEntityAttributes(){
        FabricDefaultAttributeRegistry.register(ModEntities.PIGLIN_STATUE_LIVES, PiglinStatueLivesEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.EXOTEL_COD, ExotelCod.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.COPPER_GOLEM, CooperGolem.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.DRY_EXOTEL_ZOMBIE, DryExotelZombie.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.FLONRE_COW, FlonreCow.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.NERD_CREEPER, NerdCreeper.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.FROST_MAGMA_CUBE, FrostMagmaCube.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.STALKER, Stalker.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.MOON_COW, class_1430.method_26883());
        FabricDefaultAttributeRegistry.register(ModEntities.OLD_VILLAGER, EntityVillager.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.POECILOTHERIA_METALICA, PoecilotheriaMetallica.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.EXOTEL_PIGLIN, ExotelPiglin.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.MUTATED_STALK_PIGLIN, MutatedStalkPiglin.createAttributes());
    }


    /**
     * The signature matches CommandRegistrationCallback so it can be registered as a method
     * reference. The environment argument is ignored, so the same commands are registered whatever
     * the environment.
     */
    public void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        ModCommands.register(dispatcher,registryAccess);
    }
}
