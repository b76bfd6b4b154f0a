// Stand-in for Minecraft's VillagerProfession: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

import com.google.common.collect.ImmutableSet;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public record VillagerProfession(Component name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound, Int2ObjectMap<ResourceKey<TradeSet>> tradeSets) {
    public static final ResourceKey<VillagerProfession> NONE = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace("none"));
    public static final ResourceKey<VillagerProfession> NITWIT = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace("nitwit"));

    public VillagerProfession(Component name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
        this(name, heldJobSite, acquirableJobSite, requestedItems, secondaryPoi, workSound, null);
    }
}
