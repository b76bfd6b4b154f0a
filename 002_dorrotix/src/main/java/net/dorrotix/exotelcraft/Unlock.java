/*
 * Holds the immutable definition of one unlock and the builder that produces it. A Builder gathers
 * the key, parent, display icon, cost, visibility, exclusive group, replaced tiers, criteria, item
 * multipliers and reward actions. register() turns the key into a namespaced id, builds the
 * tooltip info, registers the finished Unlock and returns its holder. Reward and revoke actions
 * are lambdas captured at build time and later run against a ServerPlayer. Every collection is
 * copied when the Unlock is built, so calls on the builder after register() do not reach it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * One node of the player unlock tree. Nodes are built with {@link #root} or {@link #child} and
 * registered into {@link ModRegistries#BLOCK_TYPE_REGISTRY}; the tree, the tracker and the client
 * screens only ever hold them through registry holders.
 */
public final class Unlock {
    /**
     * Encodes a holder by its registry id only, so decoding needs registry access from the codec's
     * context.
     */
    public static final Codec<Holder<Unlock>> CODEC = RegistryFixedCodec.create(ModRegistryKeys.decoratorRegistryKey);

    private final String key;
    private final Optional<Holder<Unlock>> parent;
    private final ItemTooltipInfo displayInfo;
    private final int requiredLevel;
    private final UnlockVisibility defaultVisibility;
    // Unlocks sharing a non-empty group are exclusive: only one of them is active at a time.
    private final String exclusiveGroup;
    // Lower tiers this unlock upgrades; they stop being active while this one is.
    private final List<Holder<Unlock>> replaced;
    private final List<UnlockCriteria> triggers;
    private final List<Item> unlockedItems;
    private final Map<Item, Float> itemMultipliers;
    private final Map<TagKey<Item>, Float> tagMultipliers;
    private final Consumer<ServerPlayer> rewardFunction;
    private final Consumer<ServerPlayer> revokeFunction;

    /**
     * List.copyOf and Map.copyOf reject null entries and return unmodifiable copies; Map.copyOf
     * also drops the builder's insertion order.
     */
    private Unlock(Builder builder, ItemTooltipInfo displayInfo) {
        this.key = builder.key;
        this.parent = builder.parent;
        this.displayInfo = displayInfo;
        // Stays 0 when the builder's cost() is never called.
        this.requiredLevel = builder.cost;
        this.defaultVisibility = builder.visibility;
        this.exclusiveGroup = builder.exclusiveGroup;
        this.replaced = List.copyOf(builder.replaced);
        this.triggers = List.copyOf(builder.triggers);
        this.unlockedItems = List.copyOf(builder.unlockedItems);
        this.itemMultipliers = Map.copyOf(builder.itemMultipliers);
        this.tagMultipliers = Map.copyOf(builder.tagMultipliers);
        // The copies are taken here so the two consumers below run a fixed list, in the order the
        // actions were added to the builder.
        List<Consumer<ServerPlayer>> rewards = List.copyOf(builder.rewards);
        List<Consumer<ServerPlayer>> revokes = List.copyOf(builder.revokes);
        this.rewardFunction = player -> rewards.forEach(reward -> reward.accept(player));
        this.revokeFunction = player -> revokes.forEach(revoke -> revoke.accept(player));
    }

    /**
     * Starts a builder with no parent, for the top of a tree.
     */
    public static Builder root(String key) {
        return new Builder(key, Optional.empty());
    }

    public static Builder child(String key, Holder<Unlock> parent) {
        return new Builder(key, Optional.of(parent));
    }

    /** Walks up the parents to the root of the tree the given unlock belongs to. */
    public static Holder<Unlock> resolveHolder(Holder<Unlock> holder) {
        // For C whose parent is B whose parent is A, the loop visits B then A and returns A; a
        // root returns itself.
        Holder<Unlock> root = holder;
        while (root.value().getParent().isPresent()) {
            root = root.value().getParent().get();
        }
        return root;
    }

    public Optional<Holder<Unlock>> getParent() {
        return parent;
    }

    public ItemTooltipInfo getDisplayInfo() {
        return displayInfo;
    }

    /** Experience levels a player needs to buy this unlock. */
    public int getRequiredLevel() {
        return requiredLevel;
    }

    public UnlockVisibility getDefaultVisibility() {
        return defaultVisibility;
    }

    public String getExclusiveGroup() {
        return exclusiveGroup;
    }

    public List<Holder<Unlock>> getReplaced() {
        return replaced;
    }

    public List<UnlockCriteria> getTriggers() {
        return triggers;
    }

    public Map<Item, Float> itemMultipliers() {
        return itemMultipliers;
    }

    public Map<TagKey<Item>, Float> tagMultipliers() {
        return tagMultipliers;
    }

    /** Criteria built with {@code UnlockCriteria.fromCategory} match the unlock with the same key. */
    public String getCategory() {
        // This is the bare key given to root() or child(), not the namespaced registry id.
        return key;
    }

    public Consumer<ServerPlayer> getRewardFunction() {
        return rewardFunction;
    }

    public Consumer<ServerPlayer> getRevokeFunction() {
        return revokeFunction;
    }

    public enum UnlockVisibility implements StringRepresentable {
        VISIBLE("visible"),
        OBSCURED("obscured"),
        HIDDEN("hidden");

        /**
         * Sends the ordinal as a VarInt, so reordering the constants changes what clients decode;
         * an id outside 0 to 2 makes values()[id] throw.
         */
        public static final StreamCodec<ByteBuf, UnlockVisibility> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(id -> values()[id], Enum::ordinal);
        private final String name;

        UnlockVisibility(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    public static class Builder {
        private final String key;
        /**
         * Namespaced form of key, used as the registry id and also as the id of every attribute
         * modifier this unlock adds.
         */
        private final Identifier id;
        private final Optional<Holder<Unlock>> parent;
        /**
         * Evaluated once in register(), so the icon reflects the item or supplier set last before
         * registering.
         */
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Optional<ClientAsset.ResourceTexture> sprite = Optional.empty();
        private int cost;
        private UnlockVisibility visibility = UnlockVisibility.VISIBLE;
        /**
         * An empty string means the unlock belongs to no exclusive group.
         */
        private String exclusiveGroup = "";
        private final List<Holder<Unlock>> replaced = new ArrayList<>();
        private final List<UnlockCriteria> triggers = new ArrayList<>();
        private final List<Item> unlockedItems = new ArrayList<>();
        private final Map<Item, Float> itemMultipliers = new LinkedHashMap<>();
        private final Map<TagKey<Item>, Float> tagMultipliers = new LinkedHashMap<>();
        private final List<Consumer<ServerPlayer>> rewards = new ArrayList<>();
        private final List<Consumer<ServerPlayer>> revokes = new ArrayList<>();

        Builder(String key, Optional<Holder<Unlock>> parent) {
            this.key = key;
            this.id = ExotelMod.makeLocation(key);
            this.parent = parent;
        }

        public Builder icon(Item item) {
            this.icon = item::getDefaultInstance;
            return this;
        }

        public Builder iconStack(Supplier<ItemStack> stack) {
            this.icon = stack;
            return this;
        }

        public Builder iconSprite(String sprite) {
            // The sprite path is namespaced the same way as the key.
            this.sprite = Optional.of(new ClientAsset.ResourceTexture(ExotelMod.makeLocation(sprite)));
            return this;
        }

        public Builder cost(int levels) {
            this.cost = levels;
            return this;
        }

        public Builder visibility(UnlockVisibility visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder conditions(UnlockCriteria... criteria) {
            // Appends, so repeated calls add up rather than replace.
            this.triggers.addAll(List.of(criteria));
            return this;
        }

        @SafeVarargs
        public final Builder requires(Holder<Unlock>... lowerTiers) {
            this.replaced.addAll(List.of(lowerTiers));
            return this;
        }

        /** Puts the unlock in an exclusive group (e.g. the pet a player brings along). */
        public Builder entityName(String group) {
            // Overwrites any earlier group; an unlock has at most one.
            this.exclusiveGroup = group;
            return this;
        }

        public Builder unlockItems(Item... items) {
            this.unlockedItems.addAll(List.of(items));
            return this;
        }

        public Builder itemMultiplier(Item item, float multiplier) {
            // A second call for the same item replaces its multiplier.
            this.itemMultipliers.put(item, multiplier);
            return this;
        }

        public Builder tagMultiplier(TagKey<Item> tag, float multiplier) {
            this.tagMultipliers.put(tag, multiplier);
            return this;
        }

        public Builder attributeModifier(Holder<Attribute> attribute, double amount, AttributeModifier.Operation operation) {
            // Both the reward and the revoke capture this builder's id, so any attribute change
            // here is keyed to the unlock.
            this.rewards.add(player -> {
                AttributeInstance instance = player.getAttribute(attribute);
                if (instance != null) {
                    // Removing first lets the reward run again on a player who already has it,
                    // since adding a modifier whose id is already present throws. Two calls for
                    // the same attribute share the id, so the second reward replaces the first:
                    // amounts 2 then 5 leave only 5 applied.
                    instance.removeModifier(this.id);
                    instance.addPermanentModifier(new AttributeModifier(this.id, amount, operation));
                }
            });
            // Players lacking the attribute are skipped, matching the reward's null check.
            this.revokes.add(player -> {
                AttributeInstance instance = player.getAttribute(attribute);
                if (instance != null) {
                    instance.removeModifier(this.id);
                }
            });
            return this;
        }

        public Builder giveItems(ItemStack... stacks) {
            for (ItemStack stack : stacks) {
                // A fresh copy per grant keeps the captured stack itself from being handed out or
                // altered.
                this.giveGeneratedItem(player -> stack.copy());
            }
            return this;
        }

        @SafeVarargs
        public final Builder giveEnchantedItem(Item item, Pair<ResourceKey<Enchantment>, Integer>... enchantments) {
            // Enchantments are resolved when the reward runs, through the player's registry
            // access; a key missing from the registry makes getOrThrow throw at that point.
            return this.giveGeneratedItem(player -> {
                ItemStack stack = item.getDefaultInstance();
                Registry<Enchantment> registry = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                for (Pair<ResourceKey<Enchantment>, Integer> enchantment : enchantments) {
                    stack.enchant(registry.getOrThrow(enchantment.left()), enchantment.right());
                }
                return stack;
            });
        }

        public Builder giveGeneratedItem(Function<ServerPlayer, ItemStack> generator) {
            this.rewards.add(player -> {
                ItemStack stack = generator.apply(player);
                // addItem shrinks the stack by what fit; whatever remains is dropped at the player
                // instead of being lost.
                if (!player.addItem(stack)) {
                    player.drop(stack, false);
                }
            });
            return this;
        }

        public Builder mobEffect(Holder<MobEffect> effect, int duration, int amplifier) {
            // Duration is in ticks (20 per second), and amplifier 0 is level I.
            this.rewards.add(player -> player.addEffect(new MobEffectInstance(effect, duration, amplifier)));
            return this;
        }

        public Builder spawnEntity(EntityType<?> type) {
            // Spawns at the player's block position; a failed spawn is not reported.
            this.rewards.add(player -> type.spawn(player.level(), player.blockPosition(), EntitySpawnReason.MOB_SUMMONED));
            return this;
        }

        /** Applies the action to the player's nearby entities of the given type, e.g. a spawned pet. */
        public <T> Builder modifyEntity(EntityType<?> type, Class<T> entityClass, Consumer<T> action) {
            // Searches the player's box grown by 32 blocks on every side and keeps entities of
            // exactly this type that are also instances of entityClass, so the cast below cannot
            // fail.
            this.rewards.add(player -> player.level().getEntitiesOfClass(Entity.class, player.getBoundingBox().inflate(32.0),
                    entity -> entity.getType() == type && entityClass.isInstance(entity)).forEach(entity -> action.accept(entityClass.cast(entity))));
            return this;
        }

        public Holder<Unlock> register() {
            // toLanguageKey("unlock") yields unlock.<namespace>.<path>; for key mage that is
            // unlock.<namespace>.mage, and the description and hint keys append .description and
            // .hint.
            String languageKey = this.id.toLanguageKey("unlock");
            ItemTooltipInfo display = new ItemTooltipInfo(this.icon.get(), Component.translatable(languageKey),
                    Component.translatable(languageKey + ".description"), Component.translatable(languageKey + ".hint"),
                    this.sprite, Rarity2.DEFAULT, false, false, false);
            // Returns the registered holder, which later builders take as parent in child() or as
            // a lower tier in requires().
            return Registry.registerForHolder(ModRegistries.BLOCK_TYPE_REGISTRY, this.id, new Unlock(this, display));
        }
    }
}
