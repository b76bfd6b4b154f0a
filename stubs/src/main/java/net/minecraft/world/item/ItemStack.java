// Stand-in for Minecraft's ItemStack: only the members this mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    /**
     * Encodes only id and count, while Minecraft's codec also carries the component patch.
     */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)
    ).apply(instance, ItemStack::new));
    public static final Codec<ItemStack> STRICT_CODEC = CODEC;
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.fromCodec(CODEC), stack -> stack, stack -> stack);
    private final Item item;
    private int count;
    /**
     * Damage lives in this field rather than the component map, so getComponents, transmuteCopy
     * and isSameItemSameComponents ignore it; Minecraft keeps it as a component.
     */
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int count() {
        return getCount();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    /**
     * Always shrinks the stack here, while Minecraft skips this for an entity with infinite
     * materials.
     */
    public void consume(int amount, LivingEntity entity) {
        shrink(amount);
    }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack result = copyWithCount(n);
        shrink(n);
        return result;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        copy.damage = damage;
        return copy;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    /**
     * Always false here, while Minecraft tests the item's tag membership.
     */
    public boolean is(TagKey<Item> tag) {
        return false;
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getDefaultMaxStackSize();
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Only the lower bound is enforced; Minecraft also caps it at getMaxDamage().
     */
    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    public ItemStack transmuteCopy(ItemLike item, int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    /**
     * Level and player are ignored and no Unbreaking is applied, unlike Minecraft.
     */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        if (isDamageableItem()) {
            setDamageValue(damage + amount);
            if (damage >= getMaxDamage()) {
                Item broken = getItem();
                shrink(1);
                setDamageValue(0);
                onBreak.accept(broken);
            }
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        hurtAndBreak(amount, null, null, broken -> {
        });
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        enchantments.set(enchantment, level);
        set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
    }

    /**
     * Always false, so enchanted stacks never glint, unlike Minecraft.
     */
    public boolean hasFoil() {
        return false;
    }

    public Rarity getRarity() {
        return isEmpty() ? Rarity.COMMON : item.getRarity();
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    public Component getDisplayName() {
        return getHoverName();
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }

    /**
     * Fixed at 1.0 whatever the block, unlike Minecraft's tool-based speed.
     */
    public float getDestroySpeed(BlockState state) {
        return 1.0F;
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    /**
     * Never reaches the item, unlike Minecraft, which delegates to it.
     */
    public InteractionResult interactLivingEntity(Player player, LivingEntity entity, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void onCraftedBy(Player player, int amount) {
    }

    public void onCraftedBy(Level level, Player player, int amount) {
    }

    public DataComponentMap getComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        if (!isEmpty()) {
            builder.addAll(item.components());
        }
        components.forEach((type, value) -> putComponent(builder, type, value));
        return builder.build();
    }

    public DataComponentMap getComponentsPatch() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        components.forEach((type, value) -> putComponent(builder, type, value));
        return builder.build();
    }

    public void applyComponents(DataComponentMap patch) {
        for (DataComponentType<?> type : patch.keySet()) {
            components.put(type, patch.get(type));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void putComponent(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
        builder.set(type, (T) value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (components.containsKey(type)) {
            return (T) components.get(type);
        }
        return isEmpty() ? null : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T, U> T update(DataComponentType<T> type, T fallback, U value, BiFunction<T, U, T> updater) {
        return set(type, updater.apply(getOrDefault(type, fallback), value));
    }

    /**
     * Always true here, while Minecraft checks the item's required feature flags.
     */
    public boolean isItemEnabled(FeatureFlagSet enabledFeatures) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.is(b.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && Objects.equals(a.components, b.components);
    }
}
