/*
 * Supplies a reward pool where each entry gives every online player the same random item stack.
 * rollOne draws an item from the item registry and wraps it in an ItemPayout. The codec stores
 * just the stack under the field named fieldNames[0]. Static initializers fill the string arrays
 * before any instance or codec reads them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class RandomItemReward extends SpecialEvent.RollingRewardPool {

    /**
     * Decoding rebuilds an ItemPayout from the stack, and encoding reads its stack back out.
     */
    private final MapCodec<ItemPayout> codec = ItemStack.CODEC
            .fieldOf(fieldNames[0])
            .xmap(stack -> new ItemPayout(stack), payout -> payout.stack);
    private static String[] fieldNames;

    static {
        initStrings();
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(codec);
    }

    @Override
    public Optional<RuleChange> rollOne(MinecraftServer server, RandomSource random) {
        // The count is drawn from 1 to the item's default max stack size inclusive, for example 1
        // to 64 for a 64-stack item and always 1 for an unstackable one. The Optional is empty if
        // the registry yields no item.
        return server.registryAccess().lookupOrThrow(Registries.ITEM).getRandom(random).map(item -> new ItemPayout(new ItemStack(item, random.nextIntBetweenInclusive(1, item.value().getDefaultMaxStackSize()))));
    }

    // Decodes an obfuscated string constant
    private static String decrypt(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the rolling value, the low 32 bits of key and ~i. rolling is
            // then rotated left by 3 and XORed with i times a constant, wrapping on int overflow.
            // The array is changed in place.
            chars[i] ^= rolling ^ (int) key ^ ~i;
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        fieldNames[0] = decrypt("".toCharArray(), 0xce04fb4b1910fec9L ^ 0xa9a605b299fefb75L,
                1209728916);
    }

    private static void initStrings() {
        fieldNames = new String[1];
        initStrings0();
    }

    protected class ItemPayout extends SpecialEvent.RewardEntry {
        final ItemStack stack;
        private final Component text;
        private static String[] translationKeys;

        static {
            initStrings();
        }

        protected ItemPayout(ItemStack stack) {
            this.stack = stack;
            // The description is built once, with the count and display name as arguments to the
            // translation key.
            text = Component.translatable(translationKeys[0], stack.getCount(), stack.getDisplayName());
        }

        @Override
        public Component getDescription() {
            return text;
        }

        @Override
        public void onUnlock(MinecraftServer server) {
            for (ServerPlayer splayer : server.getPlayerList().getPlayers()) {
                // A separate copy per player leaves the template stack unchanged.
                ItemStack stack = this.stack.copy();
                if (splayer.addItem(stack)) {
                    // Pitch is ((a - b) * 0.7 + 1) * 2 with a and b in [0, 1), roughly 0.6 to 3.4;
                    // equal draws give 2.0.
                    splayer.level.playSound(null, splayer.getX(), splayer.getY(), splayer.getZ(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, ((splayer.getRandom().nextFloat() - splayer.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
                } else {
                    // The second argument evaluates to false.
                    ItemEntity droppedItem = splayer.drop(stack, (0xf45fbfaf ^ 0xf45fbfaf) != 0, Prediction.PREDICTED);
                    if (droppedItem != null) {
                        droppedItem.setNoPickUpDelay();
                        // With no pickup delay and this player as target, only this player can
                        // collect the item, at once.
                        droppedItem.setTarget(splayer.getUUID());
                    }
                }
                splayer.containerMenu.broadcastChanges();
            }

        }

        // Decodes an obfuscated string constant
        private static String decrypt(char[] chars, long key, int seed) {
            int rolling = seed;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= rolling ^ (int) key ^ ~i;
                rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
                key ^= (long) i;
            }
            return new String(chars);
        }

        private static void initStrings0() {
            translationKeys[0] = decrypt(""
                    .toCharArray(), 0x9c7105fe64189721L ^ 0xac2f6f7110eba53L, 38589399);
        }

        private static void initStrings() {
            translationKeys = new String[1];
            initStrings0();
        }
    }
}
