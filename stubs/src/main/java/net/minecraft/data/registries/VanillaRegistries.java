// Stand-in for Minecraft's VanillaRegistries: only the members this mod uses.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;

public class VanillaRegistries {
    public static HolderLookup.Provider createLookup() {
        // The builder here has no entries, unlike Minecraft's, which adds every vanilla
        // data-driven registry such as biomes.
        return new RegistrySetBuilder().build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }
}
