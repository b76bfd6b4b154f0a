/*
 * Registers advancement criterion triggers in the built-in trigger-type registry and keeps each
 * registered instance in a static constant. The registrations run as static field initializers, in
 * declaration order, the first time the class is loaded.
 */
package net.dorrotix.exotelcraft.advancements;

import net.dorrotix.exotelcraft.advancements.critereon.PotatoRefinementTrigger;
import net.dorrotix.exotelcraft.advancements.critereon.ThrowLubricatedTrigger;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ModCriteriaTriggers {
    /**
     * These are plain PlayerTrigger instances that differ only by the name they are registered
     * under.
     */
    public static final PlayerTrigger
            GET_PEELED = registerMc("get_peeled", new PlayerTrigger()),
            EAT_ARMOR = registerMc("eat_armor", new PlayerTrigger()),
            RUMBLE_PLANT = registerMc("rumble_plant", new PlayerTrigger()),
            COMPOST_STAFF = registerMc("compost_staff", new PlayerTrigger());

    public static final PotatoRefinementTrigger POTATO_REFINED = registerMc("potato_refined", new PotatoRefinementTrigger());
    public static final ThrowLubricatedTrigger THROW_LUBRICATED = registerMc("throw_lubricated", new ThrowLubricatedTrigger());
    public static final PlayerTrigger
            SAID_POTATO = registerMc("said_potato", new PlayerTrigger()),
            BRING_HOME_CORRUPTION = registerMc("bring_home_corruption", new PlayerTrigger()),
            PEEL_BLOCK = registerMc("peel_block", new PlayerTrigger()),
            PEEL_POTATO_SHEEP = registerMc("peel_potato_sheep", new PlayerTrigger()),
            PEEL_POTATO_ARMOR = registerMc("peel_potato_armor", new PlayerTrigger());

    /**
     * Returns the value passed to Registry.register, typed as T, so each constant keeps its
     * concrete trigger class.
     */
    private static <T extends CriterionTrigger<?>> T registerMc(String name, T criterionTrigger) {
        return Registry.register(BuiltInRegistries.TRIGGER_TYPES, name, criterionTrigger);
    }

    /**
     * The empty body is deliberate: calling it only loads the class, which runs every registration
     * above.
     */
    public static void init(){}
}
