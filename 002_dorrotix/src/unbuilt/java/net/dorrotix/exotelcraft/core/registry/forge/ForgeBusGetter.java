package net.dorrotix.exotelcraft.core.registry.forge;

import java.util.Objects;
import java.util.ServiceLoader;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/**
 * Service interface that lets other mod container types expose their mod event bus.
 */
public interface ForgeBusGetter {
    /**
     * Gets the mod-specific event bus of the provided mod container, if it has one.
     * If it doesn't, this provider should return null.
     * @param container The mod container in question.
     * @return The mod-specific event bus, if any.
     */
    @Nullable
    IEventBus getModEventBus(ModContainer container);

    /**
     * Collects all the {@link ForgeBusGetter} providers using ServiceLoader,
     * and finds the mod event bus for the associated {@code container}, falling back to
     * the bus of an {@link FMLModContainer} and returning null if not found.
     *
     * @param  container The mod the event bus is being searched for.
     * @return The mod event bus, or null if none was found.
     */
    @Nullable
    static IEventBus getBus(ModContainer container) {
        // The first provider returning a non-null bus wins, so the order in which ServiceLoader
        // lists providers decides between competing answers.
        var bus = ServiceLoader.load(ForgeBusGetter.class).stream()
                .map(p -> p.get().getModEventBus(container))
                .filter(Objects::nonNull)
                .findFirst();

        // Falls back to the FML container's bus only when no provider answered; any other
        // container type yields null.
        return bus.orElseGet(() ->
		{
			if (container instanceof FMLModContainer fmlModContainer)
			{
				return fmlModContainer.getEventBus();
			}
			return null;
		});
    }
}
