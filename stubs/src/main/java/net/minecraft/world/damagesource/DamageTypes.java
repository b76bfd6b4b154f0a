// Stand-in for Minecraft's DamageTypes: only the members this mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<DamageType> CACTUS = create("cactus");
    ResourceKey<DamageType> EXPLOSION = create("explosion");
    ResourceKey<DamageType> FALL = create("fall");
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> LAVA = create("lava");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    ResourceKey<DamageType> PLAYER_EXPLOSION = create("player_explosion");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    /**
     * Registers nothing here; Minecraft registers every damage type into the context.
     */
    static void bootstrap(BootstrapContext<DamageType> context) {
    }
}
