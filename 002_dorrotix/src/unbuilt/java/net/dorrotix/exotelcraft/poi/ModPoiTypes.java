/*
 * Declares registry keys for three point-of-interest types and, in init, registers matching types
 * for three blocks. Each type uses max tickets 0 and valid range 1. The exotel portal lives in the
 * exotelcraft namespace; the potato portal and pedestal use the default namespace, so each key's
 * namespace and name must stay equal to its registration for lookups through the keys to find the
 * registered types. init reads ModBlocks fields, so those blocks must exist before it runs.
 */
package net.dorrotix.exotelcraft.poi;

import com.google.common.collect.ImmutableSet;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;

public class ModPoiTypes
{
    public static final ResourceKey<PoiType> EXOTEL_PORTAL = createKey("exotel_portal");

    public static final ResourceKey<PoiType> POTATO_PORTAL = createKeyMc("potato_portal");
    public static final ResourceKey<PoiType> PEDESTAL = createKeyMc("pedestal");

    private static ResourceKey<PoiType> createKey(String string) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.fromNamespaceAndPath("exotelcraft", string));
    }

    private static ResourceKey<PoiType> createKeyMc(String string) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace(string));
    }

    public static PoiType registerPOI(String name, Block block, int maxTickets, int validRange) {
        // Every possible state of the block is included, so any rotation or property value of it
        // counts as the point of interest.
        return PointOfInterestHelper.register(ResourceLocation.fromNamespaceAndPath("exotelcraft", name),  maxTickets, validRange, ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()));
    }

    public static PoiType registerPOIMc(String name, Block block, int maxTickets, int validRange) {
        return PointOfInterestHelper.register(ResourceLocation.withDefaultNamespace(name),  maxTickets, validRange, ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()));
    }

    public static void init() {
        // The returned types are discarded here; later code reaches them through the keys above.
        registerPOI("exotel_portal", ModBlocks.EXOTEL_PORTAL, 0, 1);
        registerPOIMc("potato_portal", ModBlocks.POTATO_PORTAL,0, 1);
        registerPOIMc("pedestal", ModBlocks.PEDESTAL,0, 1);
    }
}
