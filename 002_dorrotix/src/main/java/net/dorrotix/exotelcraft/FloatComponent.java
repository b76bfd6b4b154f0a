/*
 * Stores a per-item float weight and computes a stack's total weight for tooltips. computeWeight
 * starts from the stored value, may swap it for a looked-up value, scales it by multipliers from
 * the player's active registry entries, adds the weights of any container or bundle contents, and
 * multiplies by the stack count. Nested stacks are weighed recursively through sumWeights, so the
 * weights of nested contents build up level by level. appendTooltip shows the rounded total unless
 * the stack carries the encoded component.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.function.Consumer;

import net.dorrotix.exotelcraft.item.ItemMineValues;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;

import org.jetbrains.annotations.Nullable;

public record FloatComponent(float value) implements TooltipAppender {
    /**
     * Translation keys for the two tooltip lines; the static block below fills them before the
     * codecs are created.
     */
    private static String[] strings = new String[2];

    static {
        initStrings();
    }

    /**
     * The data codec rejects negative values on decode, while the network codec sends a raw float
     * with no such check.
     */
    public static final Codec<FloatComponent> CODEC = ExtraCodecs.NON_NEGATIVE_FLOAT.xmap(FloatComponent::new, FloatComponent::getValue);
    public static final StreamCodec<ByteBuf, FloatComponent> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.FLOAT, FloatComponent::getValue, FloatComponent::new);
    public float getValue() {
        return value;
    }

    public float computeWeight(@Nullable Player player, ItemStack itemStack) {
        float f = this.value;
        // The stored value is replaced by the ItemMineValues lookup only when a player is given,
        // the stack has no float component of its own and the rule check passes.
        if (player != null && !itemStack.has(DataComponents2.floatComponent) && ExotelMod.isRuleActive(null)) {
            ItemMineValues itemFloatMap = new ItemMineValues();

            f = itemFloatMap.getValueForItem(itemStack);
        }

        if (player != null) {
            // Each active entry multiplies in every matching tag and item factor, so overlaps
            // compound: value 2 with matching factors 1.5 and 2 becomes 6.
            for (Holder<Unlock> holder : ModRegistries.BLOCK_TYPE_REGISTRY.listElements().toList()) {
                if (((QuestPlayer) player).isActive(holder)) {
                    for (Map.Entry<TagKey<Item>, Float> entry : holder.value().tagMultipliers().entrySet()) {
                        if (itemStack.is(entry.getKey())) {
                            f *= entry.getValue();
                        }
                    }
                    for (Map.Entry<Item, Float> entry : holder.value().itemMultipliers().entrySet()) {
                        if (itemStack.is(entry.getKey())) {
                            f *= entry.getValue();
                        }
                    }
                }
            }
        }

        // Contents are added after the multipliers, so the factors apply only to this stack's own
        // weight. The sum is then multiplied by the count, contents included: own weight 3,
        // contents 4 and count 2 give 14.
        f += sumWeights(player, itemStack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyItems());
        f += sumWeights(player, itemStack.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).items());
        return itemStack.getCount() * f;
    }

    @Override
    public void appendTooltip(Item.TooltipContext tooltipContext, Consumer<Component> consumer, TooltipFlag flag, @Nullable Player player, ItemStack itemStack) {
        if (!itemStack.has(DataComponents2.encodedComponent)) {
            float f = computeWeight(player, itemStack);
            // Rounds to three decimals; for example, 1.23456 becomes 1.235.
            double x = Math.round(f * 1000.0) / 1000.0;
            consumer.accept(Component.translatable(strings[1], Component.literal("" + x).withStyle(ChatFormatting.WHITE)).withStyle(ChatFormatting.YELLOW));
            consumer.accept(Component.translatable(strings[0]));
        }
    }

    /**
     * Weighs each nested stack by its own float component, or by ModItems.zeroStat when it has
     * none; an empty iterable sums to 0.
     */
    private float sumWeights(@Nullable Player player, Iterable<ItemStack> iterable) {
        float f = 0.0F;
        for (ItemStack itemStack : iterable) {
            f += itemStack.getOrDefault(DataComponents2.floatComponent, ModItems.zeroStat).computeWeight(player, itemStack);
        }
        return f;
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0xf8b7d3519a389bd2L ^ 0xf8b7d3519a38af44L, (int) ((long) -1794427940 ^ 1158188876));
        strings[1] = decryptString("".toCharArray(), 0xf16c5437b71bd397L ^ 0xf16c5437b71b1dfbL, (int) ((long) 872362275 ^ 1817635669));
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] chars, long key, int seed) {
        int base = (int) 1351582296L;
        int mask = (base | 0xa1b984eb) & (~-1581677333 | ~base);
        int state = mask & ~seed | seed & ~mask;
        int start = (int) -1587114566L;
        for (int index = start & ~-1587114566 | 0xa1668dba & ~start; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int allOnes = (int) ((long) 1478114997 ^ -1478114998);
            int inverted = index & ~allOnes | allOnes & ~index;
            int combined = (mixed | inverted) - (mixed & inverted);
            int offset = seed - index * chars.length;
            state = index + (~((combined & ~offset | offset & ~combined) - 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | state) & (~state | ~c));
            int shift = ((int) ((long) -1751723097 ^ -1751723176) | ~index) - ~index;
            int rotated = seed >>> ~(shift - 1);
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }
}
