/*
 * Registers the mod's world carvers under the "exotelcraft" namespace through one shared
 * RegistrationProvider; for now that is the single ALPHA_CAVE carver, built with
 * AlphaCaveCarverConfig.CAVE_CODEC.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.carver;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.minecraft.class_2939;
import net.minecraft.class_5871;
import net.minecraft.class_7923;

public class AlphaCarvers {

    public static final RegistrationProvider<class_2939<?>> PROVIDER = RegistrationProvider.get(class_7923.field_41143, "exotelcraft");

    /**
     * Declared after PROVIDER, so static initialisation sets PROVIDER before register runs; the
     * supplier holds off building the carver until the provider calls it.
     */
    public static final RegistryObject<class_2939<AlphaCaveCarverConfig>> ALPHA_CAVE = register("alpha_cave", () -> new AlphaCaveCarver(AlphaCaveCarverConfig.CAVE_CODEC));

    public static <C extends class_5871, F extends class_2939<C>> RegistryObject<F> register(String id, Supplier<? extends F> carver) {
        return PROVIDER.register(id, carver);
    }

    /**
     * Empty body; calling it loads the class, which runs the field initialisers above and so
     * registers ALPHA_CAVE.
     */
    public static void loadClass() {
    }
}
