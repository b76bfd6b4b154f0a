// The loader's part, on the stand-ins: starts the mod the way NeoForge or Fabric would and prints what the start registered.
package net.dorrotix.exotelcraft.example;

import com.mojang.brigadier.CommandDispatcher;
import java.util.HashMap;
import net.dorrotix.exotelcraft.ExotelCraft;
import net.dorrotix.exotelcraft.ExotelcraftClientFabric;
import net.dorrotix.exotelcraft.ExotelcraftClientMod;
import net.dorrotix.exotelcraft.ExotelcraftFabric;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * Has no instances. start drives the entry points, and main reports the result.
 */
public final class LoaderExample {
    /** Runs one loader's start ({@code neoforge} or {@code fabric}); returns the mod's crash, or null. */
    public static Throwable start(String loader) {
        // Catches Throwable so that an error in static initialization comes back as the result
        // instead of ending the run; the start tests read it from there. A null loader fails on
        // equals inside the try and is returned as a NullPointerException.
        try {
            // Any loader name other than "fabric" takes the NeoForge path.
            if (loader.equals("fabric")) {
                new ExotelcraftFabric().onInitialize();
                new ExotelcraftClientFabric().onInitializeClient();
            } else {
                // One mod bus is shared by both constructors, which register their listeners on
                // it. The events are posted only after that, because posting earlier would reach
                // no listener.
                IEventBus modBus = BusBuilder.builder().build();
                new ExotelCraft(modBus);
                new ExotelcraftClientMod(modBus);
                // The attribute map is new and empty, and it is dropped after posting.
                modBus.post(new EntityAttributeCreationEvent(new HashMap<>()));
                modBus.post(new FMLClientSetupEvent());
                modBus.post(new RegisterKeyMappingsEvent());
                // Commands and brewing go to NeoForge's game-wide bus, not to the local mod bus.
                NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(new CommandDispatcher<>(), null));
                NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(new PotionBrewing.Builder()));
            }
            return null;
        } catch (Throwable crash) {
            return crash;
        }
    }

    public static void main(String[] args) {
        String loader = args.length > 0 ? args[0] : "neoforge";
        Throwable crash = start(loader);
        // Printed even after a crash, so the registrations made before it still show. Registries
        // that are empty are skipped.
        BuiltInRegistries.REGISTRY.stream().filter(registry -> registry.size() > 0)
                .forEach(registry -> System.out.println(registry.key().identifier() + ": " + registry.size()));
        if (crash != null) {
            System.out.println("Mod exotelcraft has failed to load correctly (" + loader + "):");
            crash.printStackTrace(System.out);
            // Exits with 1 so that a calling script sees the failure. The success line prints only
            // when start returned null.
            System.exit(1);
        }
        System.out.println("exotelcraft started (" + loader + ")");
    }
}
