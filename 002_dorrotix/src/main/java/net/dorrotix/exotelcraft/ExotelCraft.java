/*
 * Entry point of the mod. The constructor initialises shared content, registers fluid types on the
 * mod bus, and adds listeners for client setup and entity attributes. It then registers this
 * object on the game event bus so that its two @SubscribeEvent methods receive tilling and brewing
 * events.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@Mod("exotelcraft")
public class ExotelCraft {
    public ExotelCraft(IEventBus modEventBus){
        ExotelMod.init();

        ModRegistries2.fluidTypes.register(modEventBus);

        modEventBus.addListener(this::_clientsetup);
        modEventBus.addListener(EntityAttributeCreationEvent.class, event -> {
            // Attributes are first collected into a local map, then each entry is copied into the
            // event with put.
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
            ModEntityAttributes.registerAttributes(attributes);
            attributes.forEach(event::put);
        });

        NeoForge.EVENT_BUS.register(this);

    }
    private void _clientsetup(final FMLClientSetupEvent clientsetup){
        // enqueueWork runs the block later on the main thread instead of during parallel setup.
        // All six fluid blocks, source and flowing alike, are set to the translucent layer.
        clientsetup.enqueueWork(() -> {
        ClientRegistrar.registerClientContent();
        ItemBlockRenderTypes.setRenderLayer(ModFluids.waterSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypes.setRenderLayer(ModFluids.waterFlowing, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypes.setRenderLayer(ModFluids.lavaSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypes.setRenderLayer(ModFluids.lavaFlowing, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypes.setRenderLayer(ModFluids.altSource, ChunkSectionLayer.TRANSLUCENT);
        ItemBlockRenderTypes.setRenderLayer(ModFluids.altFlowing, ChunkSectionLayer.TRANSLUCENT);
    });
    }
    @SubscribeEvent
    public void onToolModify(BlockEvent.BlockToolModificationEvent event) {
        // Only hoe tilling done with a HoeItem is handled; every other tool action keeps its
        // result unchanged.
        if (event.getItemAbility() == ItemAbilities.HOE_TILL
                && event.getHeldItemStack().getItem() instanceof HoeItem) {

            // The lookup key is the block of the current final state, which earlier listeners may
            // already have changed. If there is no entry, or the predicate rejects the context,
            // the final state is left as it is.
            Pair<Predicate<UseOnContext>, BlockState> pair = HoeTillingRegistry.tillingResults.get(event.getFinalState().getBlock());
            if (pair != null && pair.getFirst().test(event.getContext())) {
                event.setFinalState(pair.getSecond());
            }
        }
    }

    @SubscribeEvent
    public void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {
        ModPotions.addBrewingRecipes(event.getBuilder());
    }
}
