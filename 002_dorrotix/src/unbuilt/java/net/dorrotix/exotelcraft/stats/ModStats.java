/*
 * Declares custom statistics that are registered as the static fields initialize, so the first use
 * of the class performs every registration. Each helper adds the id to the custom-stat registry
 * and then asks Stats.CUSTOM for the stat with its formatter, so the stat exists with that display
 * format. The potato quest time is displayed as a duration through ModStatFormatter.
 */
package net.dorrotix.exotelcraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;

public class ModStats {
    public static final ResourceLocation INTERACT_WITH_RUBY_UPGRADING_TABLE = makeCustomModStat("interact_with_ruby_upgrading_table", StatFormatter.DEFAULT);
    public static final ResourceLocation SAID_POTATO = makeCustomStat("said_potato", StatFormatter.DEFAULT);
    public static final ResourceLocation GET_PEELED = makeCustomStat("get_peeled", StatFormatter.DEFAULT);
    public static final ResourceLocation POTATO_QUEST_TIME = makeCustomStat("potato_quest_time", ModStatFormatter.HUMAN_TIME);

    /**
     * The plain string id becomes the registry key in the default namespace, matching the location
     * returned.
     */
    private static ResourceLocation makeCustomStat(String id, StatFormatter formatter) {
        ResourceLocation resourcelocation = ResourceLocation.withDefaultNamespace(id);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, id, resourcelocation);
        Stats.CUSTOM.get(resourcelocation, formatter);
        return resourcelocation;
    }

    /**
     * Same steps as makeCustomStat, but keyed under the exotelcraft namespace.
     */
    private static ResourceLocation makeCustomModStat(String id, StatFormatter formatter) {
        ResourceLocation resourcelocation = ResourceLocation.fromNamespaceAndPath("exotelcraft", id);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, resourcelocation, resourcelocation);
        Stats.CUSTOM.get(resourcelocation, formatter);
        return resourcelocation;
    }

    /**
     * Has no body; calling it only loads the class, which runs the field registrations above.
     */
    public static void init() {

    }

}
