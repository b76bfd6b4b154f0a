// Stand-in for Minecraft's Ingredient: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = BuiltInRegistries.ITEM.byNameCodec().listOf().xmap(items -> new Ingredient(List.copyOf(items)), Ingredient::items);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.fromCodec(CODEC), ingredient -> ingredient, ingredient -> ingredient);
    private final List<? extends ItemLike> items;

    private Ingredient(List<? extends ItemLike> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(List.of(items));
    }

    @Override
    public boolean test(ItemStack stack) {
        for (ItemLike item : items) {
            if (stack.is(item.asItem())) {
                return true;
            }
        }
        return false;
    }

    private List<Item> items() {
        return items.stream().map(ItemLike::asItem).toList();
    }

    public SlotDisplay display() {
        // Shows only the first item in this stub; Minecraft's display covers every item the
        // ingredient accepts.
        return items.isEmpty() ? SlotDisplay.Empty.INSTANCE : new SlotDisplay.ItemSlotDisplay(items.get(0).asItem());
    }
}
