/*
 * NeoForge entry point that starts the shared mod code and hooks it into the loader's event buses.
 * The constructor runs ExotelMod.init, registers the fluid types on the mod bus and adds two
 * mod-bus listeners. One listener gives each custom entity type its attribute set; the other does
 * client setup. Registering the instance on the game bus reaches the annotated hoe-tilling
 * handler. Client setup queues the client initializer and makes every custom fluid translucent.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.function.Predicate;

import net.dorrotix.exotelcraft.block.vanilla_functions.ExotelcraftHoeables;
import net.dorrotix.exotelcraft.entity.CooperGolem;
import net.dorrotix.exotelcraft.entity.DryExotelZombie;
import net.dorrotix.exotelcraft.entity.ExotelCod;
import net.dorrotix.exotelcraft.entity.FlonreCow;
import net.dorrotix.exotelcraft.entity.FrostMagmaCube;
import net.dorrotix.exotelcraft.entity.NerdCreeper;
import net.dorrotix.exotelcraft.entity.PiglinStatueLivesEntity;
import net.dorrotix.exotelcraft.entity.PoecilotheriaMetallica;
import net.dorrotix.exotelcraft.entity.Stalker;
import net.dorrotix.exotelcraft.entity.exotel_piglin.ExotelPiglin;
import net.dorrotix.exotelcraft.entity.mutated_stalk_piglin.MutatedStalkPiglin;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.fluids.forge.ModNeoForgeFluids;
import net.dorrotix.exotelcraft.old_village.old_villager.EntityVillager;
import net.dorrotix.exotelcraft.old_village.old_villager.EntityZombieVillager;
import net.dorrotix.exotelcraft.world.entity.monster.MegaSpud;
import net.dorrotix.exotelcraft.world.entity.monster.PoisonousPotatoZombie;
import net.dorrotix.exotelcraft.world.entity.monster.ToxicElderGuardian;
import net.dorrotix.exotelcraft.world.entity.monster.ToxicGuardian;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@Mod("exotelcraft")
public class ExotelcraftNeoForge {
    /**
     * The loader supplies the mod event bus here; each listener added to it is chosen by the event
     * type of its parameter.
     */
    public ExotelcraftNeoForge(IEventBus eventBus) {
        ExotelMod.init();

        ModNeoForgeFluids.FLUID_TYPES.register(eventBus);

        eventBus.addListener(this::registerEntityAttributes);
        eventBus.addListener(this::doClientStuff);

        // Registering the instance rather than the class lets the non-static @SubscribeEvent
        // method receive game bus events; the two methods above carry no annotation, so only
        // appendHoeTillables is picked up here.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Every entity type listed needs an attribute set before it can spawn; several reuse another
     * class's attributes, such as the moon cow taking plain Cow attributes and the batato taking
     * Bat ones.
     */
    public void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.BLAZE_WARDEN, PiglinStatueLivesEntity.createAttributes().build());
        event.put(ModEntities.DEEP_SWIMMER, ExotelCod.createAttributes().build());
        event.put(ModEntities.COPPER_GOLEM, CooperGolem.createAttributes().build());
        event.put(ModEntities.DEEP_DWELLER, DryExotelZombie.createAttributes().build());
        event.put(ModEntities.MEADOW_CREATURE, FlonreCow.createAttributes().build());
        event.put(ModEntities.NIGHT_MONSTER, NerdCreeper.createAttributes().build());
        event.put(ModEntities.SNOW_WALKER, FrostMagmaCube.createAttributes().build());
        event.put(ModEntities.WARDEN_LIKE, Stalker.createAttributes().build());
        event.put(ModEntities.ROAMER, EntityVillager.createAttributes().build());
        event.put(ModEntities.CAVE_CRAWLER, PoecilotheriaMetallica.createAttributes().build());
        event.put(ModEntities.PIGLIN_VARIANT, ExotelPiglin.createAttributes().build());
        event.put(ModEntities.BRAMBLE_CRAWLER, MutatedStalkPiglin.createAttributes().build());
        event.put(ModEntities.GLOW_MONSTER, EntityZombieVillager.createAttributes().build());
        event.put(ModEntities.MOON_COW, Cow.createAttributes().build());
        event.put(ModEntities.BATATO, Bat.createAttributes().build());
        event.put(ModEntities.TOXIC_SLIME, ToxicGuardian.createAttributes().build());
        event.put(ModEntities.TOXIC_SLIME_ELDER, ToxicElderGuardian.createAttributes().build());
        event.put(ModEntities.RIDER_MONSTER, PoisonousPotatoZombie.createAttributes().build());
        event.put(ModEntities.CAVE_DWELLER, MegaSpud.createAttributes().build());
    }

    /**
     * Work passed to enqueueWork runs on the main thread after parallel setup, so the client
     * initializer and the render layer changes are not made from a worker thread.
     */
    private void doClientStuff(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {

            event.enqueueWork(ExotelcraftClient::onInitializeClient);

            // Both the source and the flowing form of each fluid get the translucent layer, so
            // they blend with whatever lies behind them.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.DARK_WATER,
                    RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_DARK_WATER,
                    RenderType.translucent());

            ItemBlockRenderTypes.setRenderLayer(ModFluids.ALPHA_WATER,
                    RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ALPHA_WATER,
                    RenderType.translucent());

            ItemBlockRenderTypes.setRenderLayer(ModFluids.ALPHA_LAVA,
                    RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ALPHA_LAVA,
                    RenderType.translucent());
        });
    }

    /**
     * Responds only to hoe tilling with an actual HoeItem in hand; other tools and abilities leave
     * the event untouched.
     */
    @SubscribeEvent
    public void appendHoeTillables(BlockEvent.BlockToolModificationEvent event) {
        if (event.getItemAbility() == ItemAbilities.HOE_TILL && event.getHeldItemStack().getItem() instanceof HoeItem) {
            // The lookup uses the block of the current final state, so an earlier handler's change
            // decides the key. If that block has no entry the method returns and the state stays
            // as it is. If the entry's predicate rejects the use context it also returns. The
            // final state is replaced by the paired state only when both checks pass.
            Pair<Predicate<UseOnContext>, BlockState> pair = ExotelcraftHoeables.TILLABLES_FORGE.get(event.getFinalState().getBlock());
            if (pair == null)
                return;
            if (!pair.getFirst().test(event.getContext()))
                return;
            event.setFinalState(pair.getSecond());
        }
    }

}
