// Stand-in for Minecraft's Item: only the members this mod uses.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
    private static final List<Item> BY_ID = new ArrayList<>();
    private final Properties properties;
    private final Holder.Reference<Item> builtInRegistryHolder;
    private final DataComponentMap components;

    public Item(Properties properties) {
        this.properties = properties;
        // Built only from component() calls; in Minecraft, setters such as stacksTo and durability
        // also store their values as components.
        this.components = properties.components.build();
        this.builtInRegistryHolder = new Holder.Reference<>(properties.id, this);
        BY_ID.add(this);
    }

    public static int getId(Item item) {
        // Gives the item's construction order as its id, unlike Minecraft, which asks the item
        // registry.
        return item == null ? 0 : BY_ID.indexOf(item);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return builtInRegistryHolder;
    }

    public DataComponentMap components() {
        return components;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    int getMaxDamage() {
        return properties.maxDamage;
    }

    Rarity getRarity() {
        return properties.rarity;
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    public String getDescriptionId() {
        if (properties.descriptionId != null) {
            return properties.descriptionId;
        }
        // Gives an empty key when no id was set; Minecraft instead fails when an item is built
        // without one.
        return properties.id == null ? "" : properties.id.identifier().toLanguageKey(properties.descriptionPrefix);
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }

    public Component getName(ItemStack stack) {
        return getName();
    }

    /**
     * Always a miss at the eye position; Minecraft traces a ray along the player's view.
     */
    public static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition();
        return BlockHitResult.miss(eye, player.getDirection(), BlockPos.containing(eye));
    }

    /**
     * PASS for every item; Minecraft's use first starts eating or drinking for consumables and
     * swaps equippable items.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    /**
     * Always false; Minecraft returns true for an enchanted stack.
     */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity entity) {
        return true;
    }

    public void onCraftedBy(ItemStack stack, Player player) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {
        int maxStackSize = 64;
        String descriptionId;
        String descriptionPrefix = "item";
        ResourceKey<Item> id;
        Rarity rarity = Rarity.COMMON;
        int maxDamage;
        final DataComponentMap.Builder components = DataComponentMap.builder();

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /**
         * This and most setters below ignore their arguments here; in Minecraft they add
         * components such as food, fire resistance, tool or armor data.
         */
        public Properties food(FoodProperties food) {
            return this;
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties compostable(IntProvider chance) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties craftRemainder(Item item) {
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        public <T> Properties delayedComponent(DataComponentType<T> type, Function<HolderLookup.Provider, T> factory) {
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionPrefix = "block";
            return this;
        }

        public Properties useItemDescriptionPrefix() {
            this.descriptionPrefix = "item";
            return this;
        }

        public Properties overrideDescription(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties requiredFeatures(FeatureFlagSet flags) {
            return this;
        }

        public Properties useCooldown(float seconds) {
            return this;
        }

        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
            return this;
        }

        public Properties repairable(Item item) {
            return this;
        }

        public Properties equippable(EquipmentSlot slot) {
            return this;
        }

        public Properties equippableUnswappable(EquipmentSlot slot) {
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties spear(ToolMaterial material, float a, float b, float c, float d, float e, float f, float g, float h, float i) {
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return this;
        }
    }

    public static class TooltipContext {
    }
}
