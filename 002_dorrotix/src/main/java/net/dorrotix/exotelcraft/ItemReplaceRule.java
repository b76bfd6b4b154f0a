/*
 * Proposes and applies a rule change that swaps one item for another in the inventory of every
 * online player. randomChange picks a source item and asks the ItemGenerator for a target. It
 * wraps the pair in a ReplaceRuleChange, or returns empty when either pick fails or both picks are
 * the same item. When that change runs, it hands the pair to each online player's inventory
 * through PlayerItemHandler.replaceAll. mapCodec stores the pair as two item registry names, so a
 * decoded change builds its description again through the constructor.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemReplaceRule extends RuleChangeBase.Simple {

    /**
     * Supplies the target item; an empty result cancels the change, so an implementation may
     * return empty at any time.
     */
    private final ItemReplaceRule.ItemGenerator generator;

    /**
     * The two field keys for mapCodec, source first and target second; the static initializer
     * fills them once, before any instance exists.
     */
    private static String[] encodedNames;

    /**
     * This is an instance field, so it is built after the class's static initializer has filled
     * encodedNames. Both fields use the item registry's name codec, and decoding goes through the
     * ReplaceRuleChange constructor.
     */
    private final MapCodec<ReplaceRuleChange> mapCodec = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            BuiltInRegistries.ITEM.byNameCodec().fieldOf(encodedNames[0]).forGetter(change -> change.fromItem),
                            BuiltInRegistries.ITEM.byNameCodec().fieldOf(encodedNames[1]).forGetter(change -> change.toItem)
                    )
                    .apply(instance, ReplaceRuleChange::new)
    );

    static {
        // The array must be allocated before initEncodedNames writes indexes 0 and 1.
        encodedNames = new String[2];
        initEncodedNames();
    }

    private static void initEncodedNames() {
        encodedNames[0] = decodeString("".toCharArray(), 98848L, 373003595);
        encodedNames[1] = decodeString("".toCharArray(), 19099L, 1962735597);
    }

    /**
     * Holds one source/target pair; the translated description is built once in the constructor
     * and returned unchanged afterwards.
     */
    protected class ReplaceRuleChange extends RuleChangeBase.OneShotRuleChange {

        final Item fromItem;
        final Item toItem;
        private final Component description;
        private static String[] encodedKeys = new String[1];

        static {
            initEncodedKeys();
        }
        private static void initEncodedKeys(){
            encodedKeys[0] = decodeKey("".toCharArray(), 76411L, 1718250781);
        }

        protected ReplaceRuleChange(final Item fromItem, final Item toItem) {
            this.fromItem = fromItem;
            this.toItem = toItem;
            // The translation arguments are in a fixed order, source item name first and target
            // item name second.
            this.description = Component.translatable(encodedKeys[0], fromItem.getName(), toItem.getName());
        }

        @Override
        protected Component description() {
            return this.description;
        }

        @Override
        public void run(final MinecraftServer server) {
            // Only players online when the change runs are affected; players who join later keep
            // their items.
            for (ServerPlayer serverplayer : server.getPlayerList().getPlayers()) {
                // The cast throws ClassCastException unless the player's inventory class
                // implements PlayerItemHandler.
                PlayerItemHandler inventory = (PlayerItemHandler) serverplayer.getInventory();
                inventory.replaceAll(this.fromItem, this.toItem);
                // Sends the changed slots of the open container to the client, so the player sees
                // the replaced items without reopening it.
                serverplayer.containerMenu.broadcastChanges();
            }
        }

        // Decodes an obfuscated string literal.
        private static String decodeKey(char[] chars, long keyA, int keyB) {
            int mask = -1842300492 ^ keyB;
            for (int i = 0; i < chars.length; i++) {
                int mixed = mask ^ (int) keyA ^ ~i;
                mask = i + (-(mixed ^ (keyB - i * chars.length)) * keyB & ~i);
                chars[i] = (char) (chars[i] ^ mask);
                int shift = i & 255;
                keyB = Integer.rotateLeft(keyB, shift);
                keyA ^= shift;
            }
            return new String(chars);
        }
    }

    /**
     * Chooses a target item from the registry with the given random source; returning empty means
     * no change is made.
     */
    public interface ItemGenerator {
        Optional<Item> generate(Registry<Item> registry, RandomSource randomSource);
    }

    public ItemReplaceRule(final ItemReplaceRule.ItemGenerator generator) {
        this.generator = generator;
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(this.mapCodec);
    }

    @Override
    protected Optional<RuleChange> randomChange(final MinecraftServer server, final RandomSource randomSource) {
        // lookupOrThrow throws if the server's registry access has no item registry.
        Registry<Item> item = server.registryAccess().lookupOrThrow(Registries.ITEM);
        Optional<Item> optional = pickRandomItem(server, randomSource, item);
        Optional<Item> optional1 = this.generator.generate(item, randomSource);
        // Optional equality compares the wrapped items, so a generator that returns the source
        // item again (for example stone to stone) yields no change.
        return (Optional<RuleChange>)(optional.isPresent() && optional1.isPresent() && !optional.equals(optional1)
                ? Optional.of(new ReplaceRuleChange(optional.get(), optional1.get()))
                : Optional.empty());
    }

    /**
     * With 9 chances in 10 (nextInt(10) != 0), prefers an item that any online player has picked
     * up, used or crafted. Otherwise, or when no such item exists, it picks uniformly from the
     * whole registry.
     */
    private static Optional<Item> pickRandomItem(MinecraftServer server, RandomSource randomSource, Registry<Item> itemRegistry) {
        if (randomSource.nextInt(10) != 0) {
            // The filter reads three stats per online player for every registered item, so its
            // cost grows with items times players.
            List<Item> list = itemRegistry.stream().filter(item -> {
                for (ServerPlayer serverplayer : server.getPlayerList().getPlayers()) {
                    ServerStatsCounter serverstatscounter = serverplayer.getStats();
                    if (serverstatscounter.getValue(Stats.ITEM_PICKED_UP, item) > 0 || serverstatscounter.getValue(Stats.ITEM_USED, item) > 0 || serverstatscounter.getValue(Stats.ITEM_CRAFTED, item) > 0) {
                        return true;
                    }
                }

                return false;
            }).toList();
            if (!list.isEmpty()) {
                return Util.getRandomSafe(list, randomSource);
            }
        }

        // Air is filtered out instead of being picked again, so this fallback can return empty,
        // and then randomChange makes no change.
        return itemRegistry.getRandom(randomSource).map(Holder.Reference::value).filter(item -> item != Items.AIR);
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(char[] chars, long keyA, int keyB){
        int mask = 150170258 ^ keyB;
        for(int i = 0; i < chars.length; i++){
            int mixed = mask ^ (int) keyA ^ ~i;
            mask = i + (-(mixed ^ (keyB - i * chars.length)) * keyB & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 255;
            keyB = Integer.rotateLeft(keyB, shift);
            keyA ^= shift;
        }
        return new String(chars);
    }
}
