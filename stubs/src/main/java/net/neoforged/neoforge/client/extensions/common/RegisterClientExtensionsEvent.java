// Stand-in for NeoForge's RegisterClientExtensionsEvent: only the members this mod uses.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event {
    private final Map<FluidType, IClientFluidTypeExtensions> fluidTypes = new HashMap<>();

    @SafeVarargs
    public final void registerFluidType(IClientFluidTypeExtensions extensions, Holder<FluidType>... types) {
        // Only stored; nothing here hands the extensions to the renderer.
        for (Holder<FluidType> type : types) fluidTypes.put(type.value(), extensions);
    }
}
