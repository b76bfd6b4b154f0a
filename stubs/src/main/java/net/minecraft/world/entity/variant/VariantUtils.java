// Stand-in for Minecraft's VariantUtils: only the members this mod uses.
package net.minecraft.world.entity.variant;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class VariantUtils {
    private VariantUtils() {
    }

    /**
     * All three are inert here (null, no write, empty), whereas Minecraft looks up, saves and
     * reads the variant holder.
     */
    public static <T> Holder<T> getDefaultOrAny(RegistryAccess registryAccess, ResourceKey<T> defaultKey) { return null; }
    public static void writeVariant(ValueOutput output, Holder<?> variant) { }
    public static <T> Optional<Holder<T>> readVariant(ValueInput input, ResourceKey<? extends Registry<T>> registryKey) { return Optional.empty(); }
}
