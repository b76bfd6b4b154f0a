/*
 * Registers three custom fluids through a RegistrationProvider bound to the class_7923.field_41173
 * registry under the "exotelcraft" namespace, each as a flowing and a source variant. The static
 * fields run first, in textual order. The static block then walks every entry of that registry and
 * passes each state from method_15783().method_11662() to class_3611.field_15904.method_10205. All
 * of this happens once, when the class is initialised.
 */
package net.dorrotix.exotelcraft.fluids;

import com.google.common.collect.UnmodifiableIterator;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_7923;

public class ModFluids {
    public static final RegistrationProvider<class_3611> PROVIDER = RegistrationProvider.get(class_7923.field_41173, "exotelcraft");
    public static final RegistryObject<class_3609> FLOWING_DARK_WATER = register("flowing_dark_water", DarkWaterFluid.Flowing::new);
    public static final RegistryObject<class_3609> DARK_WATER = register("dark_water", DarkWaterFluid.Source::new);
    public static final RegistryObject<class_3609> FLOWING_ALPHA_WATER = register("flowing_alpha_water", AlphaWaterFluid.Flowing::new);
    public static final RegistryObject<class_3609> ALPHA_WATER = register("alpha_water", AlphaWaterFluid.Source::new);
    public static final RegistryObject<class_3609> FLOWING_ALPHA_LAVA = register("flowing_alpha_lava", AlphaLavaFluid.Flowing::new);
    public static final RegistryObject<class_3609> ALPHA_LAVA = register("alpha_lava", AlphaLavaFluid.Source::new);
    /**
     * Delegates to PROVIDER, which was built with the "exotelcraft" namespace, and returns the
     * RegistryObject holder it gives back.
     */
    public static <B extends class_3611> RegistryObject<B> register(String id, Supplier<? extends B> fluid) {
        return PROVIDER.register(id, fluid);
    }
    /**
     * Has no body, but calling it triggers class initialisation if that has not happened yet,
     * which runs the six registrations and the static block.
     */
    public static void loadClass() {}
    static {
        // Register every state of every fluid in the fluid state id map
        for(class_3611 fluid : class_7923.field_41173) {
            // The loop covers every entry in the registry, not just the ones registered above.
            UnmodifiableIterator iterator = fluid.method_15783().method_11662().iterator();

            while(iterator.hasNext()) {
                class_3610 blockstate = (class_3610)iterator.next();
                class_3611.field_15904.method_10205(blockstate);
            }
        }
    }
}
