// Stand-in for Minecraft's TrimMaterials: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

public class TrimMaterials {
    public static final ResourceKey<TrimMaterial> NETHERITE = ResourceKey.create(Registries.TRIM_MATERIAL, Identifier.withDefaultNamespace("netherite"));

    public static void bootstrap(BootstrapContext<TrimMaterial> context) {
    }

    /**
     * Always empty, while Minecraft finds the trim material the ingredient provides.
     */
    public static Optional<Holder<TrimMaterial>> getFromIngredient(HolderLookup.Provider registries, ItemStack ingredient) {
        return Optional.empty();
    }
}
