// Stand-in for Minecraft's Recipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.List;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    Codec<ResourceKey<Recipe<?>>> KEY_CODEC = ResourceKey.codec(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("recipe")));

    /**
     * False here and an empty result below; in Minecraft matches and assemble are abstract, so
     * every recipe must supply them.
     */
    default boolean matches(T input, Level level) {
        return false;
    }

    default ItemStack assemble(T input) {
        return assemble(input, null);
    }

    default ItemStack assemble(T input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    default boolean isSpecial() {
        return false;
    }

    default boolean showNotification() {
        return true;
    }

    default String group() {
        return "";
    }

    /**
     * Null defaults in this stub; Minecraft leaves the serializer and type to each recipe.
     */
    default RecipeSerializer<? extends Recipe<T>> getSerializer() {
        return null;
    }

    default RecipeType<? extends Recipe<T>> getType() {
        return null;
    }

    default PlacementInfo placementInfo() {
        return PlacementInfo.NOT_PLACEABLE;
    }

    default List<RecipeDisplay> display() {
        return List.of();
    }

    default RecipeBookCategory recipeBookCategory() {
        return null;
    }

    default FeatureFlagSet requiredFeatures() {
        return null;
    }

    record CommonInfo(boolean showNotification) {
        public static final MapCodec<CommonInfo> MAP_CODEC = Codec.BOOL.optionalFieldOf("show_notification", true).xmap(CommonInfo::new, CommonInfo::showNotification);
        public static final StreamCodec<RegistryFriendlyByteBuf, CommonInfo> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, CommonInfo::showNotification, CommonInfo::new);
    }
}
