/*
 * Patches item stacks so a feature-flag check gates using them, their tooltips and whether they
 * count as enabled, and adds extra tooltip lines from the mod's data components. Other hooks
 * replace how attribute modifiers are gathered, falling back to the item's own defaults, and
 * encode stacks to NBT with the stack codec. Every hook casts `this` to `ItemStack` because the
 * mixin runs as part of that class, and the tooltip hooks share the stack's component map through
 * `get`, `has` and `addToTooltip`.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.serialization.Codec;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ItemStackExtension;
import net.dorrotix.exotelcraft.FeatureFlags3;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ExoItemBehavior;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TooltipAppender;
import net.dorrotix.exotelcraft.TargetableEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.function.TriConsumer;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class, priority = 1)
public abstract class ItemStackMixin implements ItemStackExtension, DataComponentHolder {
    /**
     * Shadowed vanilla members give the mixin the stack's component map, codec, disabled-item
     * tooltip line and accessors without copying them.
     */
    @Shadow @Final private static Component DISABLED_ITEM_TOOLTIP;
    @Shadow @Final private PatchedDataComponentMap components;

    @Shadow @Final public static Codec<ItemStack> CODEC;

    @Shadow public abstract Item getItem();

    @Shadow public abstract boolean isDamaged();

    @Shadow public abstract int getMaxDamage();

    @Shadow public abstract int getDamageValue();

    @Shadow public abstract boolean isEmpty();

    @Shadow public abstract <T extends TooltipProvider> void addToTooltip(DataComponentType<T> dataComponentType, Item.TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag tooltipFlag);

    /**
     * Matches by registry key, going through the item's built-in registry holder, so two items
     * with the same key compare equal here.
     */
    @Override
    public boolean is(ResourceKey<Item> key) {
        return this.getItem().builtInRegistryHolder().is(key);
    }

    /**
     * Runs before vanilla `useOn`; setting a return value on a cancellable callback ends the call
     * with FAIL, so a disallowed item never reaches its own use-on logic.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    public void useOn(UseOnContext useOnContext, CallbackInfoReturnable<InteractionResult> cir) {
        if (!FeatureFlags3.isItemAllowed(this.getItem())) {
            cir.setReturnValue(InteractionResult.FAIL);
        }
    }

    /**
     * Same gate as `useOn`, for right-click use in the air: a disallowed item returns FAIL before
     * vanilla code runs.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    public void use(Level level, Player player, InteractionHand usedHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (!FeatureFlags3.isItemAllowed(this.getItem())) {
            cir.setReturnValue(InteractionResult.FAIL);
        }
    }

    @Override
    public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
        // The item is cast to `ExoItemBehavior` without a type check, so every item reaching here
        // must implement it or a ClassCastException is thrown; only a null item is skipped.
        if (this.getItem() != null) ((ExoItemBehavior)this.getItem()).inventoryTick((ItemStack) (Object) this, level, entity, slotId, isSelected);
    }

    /**
     * Injected at the head, so the disabled-item line comes before every other detail line the
     * vanilla method adds.
     */
    @Inject(method = "addDetailsToTooltip", at = @At("HEAD"))
    public void addDetailsToTooltipDisabledItem(Item.TooltipContext context, TooltipDisplay display, Player player, TooltipFlag flag, Consumer<Component> consumer, CallbackInfo ci) {
        if (!FeatureFlags3.isStackAllowed((ItemStack) (Object) this))consumer.accept(DISABLED_ITEM_TOOLTIP);
    }

    /**
     * Injected just before the first vanilla `addToTooltip` call, so all lines below appear above
     * the vanilla component lines in the order written here.
     */
    @Inject(method = "addDetailsToTooltip", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;addToTooltip(Lnet/minecraft/core/component/DataComponentType;Lnet/minecraft/world/item/Item$TooltipContext;Lnet/minecraft/world/item/component/TooltipDisplay;Ljava/util/function/Consumer;Lnet/minecraft/world/item/TooltipFlag;)V", ordinal = 0, shift = At.Shift.BEFORE))
    public void addDetailsToTooltipMixin2(Item.TooltipContext context, TooltipDisplay display, @Nullable Player player, TooltipFlag flag, Consumer<Component> consumer, CallbackInfo ci) {
        this.addToTooltip(DataComponents2.valueTooltip, context, display, consumer, flag);
        this.addToTooltip(DataComponents2.fletchingComponent, context, display, consumer, flag);
        this.addToTooltip(DataComponents2.resinComponent, context, display, consumer, flag);
        this.addToTooltip(DataComponents2.exoticCharge, context, display, consumer, flag);
        this.addToTooltip(DataComponents2.potatoBoost, context, display, consumer, flag);
        // Float and encoded components go through `addToModTooltip` rather than `addToTooltip`
        // because their appenders also need the player and the stack.
        this.addToModTooltip(DataComponents2.floatComponent, context, display, player, consumer, flag);
        this.addToTooltip(DataComponents2.shinyEntityTooltip, context, display, consumer, flag);
        this.addToTooltip(DataComponents2.questTooltip, context, display, consumer, flag);
        this.addToTooltip(ModDataComponents.LEVEL_TOOLTIP, context, display, consumer, flag);
        // A flag component with no value of its own: its mere presence adds one fixed unlock line.
        if (this.has(DataComponents2.unitFlag)) {consumer.accept(Component.translatable("world.effect.unlock"));}
        this.addToModTooltip(DataComponents2.encodedComponent, context, display, player, consumer, flag);
        // The exchange value is shown only when neither the encoded nor the float component is
        // present, a player is known and the rule check passes; tooltips built without a player
        // skip it.
        if (!this.has(DataComponents2.encodedComponent) && !this.has(DataComponents2.floatComponent) && player != null && ExotelMod.isRuleActive(null)) {
            float exchangeValue = ModItems.zeroStat.computeWeight(player, (ItemStack) (Object) this);
            if (exchangeValue > 0) {
                // Rounds to three decimals: 1.23456 becomes 1234.56, rounds to 1235, then divides
                // back to 1.235.
                double roundedValue = Math.round(exchangeValue * 1000.0) / 1000.0;
                consumer.accept(Component.translatable("item.exchange_value", Component.literal(roundedValue+"").withStyle(ChatFormatting.WHITE)).withStyle(ChatFormatting.YELLOW));
                consumer.accept(Component.translatable("world.effect.convert"));
            }
        }
    }

    /**
     * Mirrors vanilla `addToTooltip` for `TooltipAppender` components: nothing is added when the
     * component is absent or the tooltip display hides it.
     */
    @Unique
    public <T extends TooltipAppender> void addToModTooltip(DataComponentType<T> component, Item.TooltipContext context, TooltipDisplay display, @Nullable Player player, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        T tooltipAppender = this.get(component);
        if (tooltipAppender != null && display.shows(component)) {
            tooltipAppender.appendTooltip(context, tooltipAdder, flag, player, (ItemStack) (Object) this);
        }
    }

    /**
     * Wraps the vanilla result: the stack counts as enabled only when vanilla says so and the
     * feature-flag check also allows it, so this can turn an item off but never on.
     */
    @ModifyReturnValue(method = "isItemEnabled", at = @At("RETURN"))
    private boolean onIsItemEnabled(boolean original, FeatureFlagSet enabledFlags) {
        if (original && FeatureFlags3.isStackAllowed((ItemStack) (Object) this)) {
            return true;
        }
        return false;
    }

    /**
     * Encodes onto the given tag as a prefix; `getOrThrow` throws if the codec reports an error,
     * and empty stacks are refused up front because the codec cannot encode them.
     */
    @Override
    public Tag save(HolderLookup.Provider registries, Tag tag) {
        if (this.isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        } else {
            return CODEC.encode((ItemStack) (Object)this, registries.createSerializationContext(NbtOps.INSTANCE), tag).getOrThrow();
        }
    }

    /**
     * Starts a fresh tag instead of merging into an existing one; the same empty-stack and error
     * rules hold.
     */
    @Override
    public Tag save(HolderLookup.Provider registries) {
        if (this.isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        } else {
            return CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), (ItemStack) (Object)this).getOrThrow();
        }
    }

    @Unique
    private static final Component RULE_DISABLED_ITEM_TOOLTIP = Component.translatable("rule.item.disabled").withStyle(ChatFormatting.RED);

    /**
     * Equips the stack onto a living target when its equippable component asks for
     * equip-on-interact; any non-PASS outcome is returned as is, and everything else, including
     * non-living targets, yields PASS.
     */
    @Override
    public InteractionResult interactLivingEntity(Player player, TargetableEntity entity, InteractionHand usedHand) {
        Equippable equippable = (Equippable) this.get(DataComponents.EQUIPPABLE);
        if (equippable != null && equippable.equipOnInteract() && entity instanceof LivingEntity livingEntity) {
            InteractionResult interactionResult = equippable.equipOnTarget(player, livingEntity, (ItemStack) (Object) this);
            if (interactionResult != InteractionResult.PASS) {
                return interactionResult;
            }
        }
        return InteractionResult.PASS;
    }

    @Inject(method = "forEachModifier(Lnet/minecraft/world/entity/EquipmentSlot;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), cancellable = true)
    public void forEachModifieMixin(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> consumer, CallbackInfo ci) {
        // A missing component defaults to EMPTY, so the check below also covers stacks without
        // one.
        ItemAttributeModifiers itemAttributeModifiers = this.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        // A component that is present but holds no modifiers also falls back to the item's
        // defaults, so an empty list cannot suppress them.
        if (!itemAttributeModifiers.modifiers().isEmpty()) {
            itemAttributeModifiers.forEach(slot, consumer);
        } else {
            ((ExoItemBehavior)this.getItem()).getDefaultAttributeModifiers().forEach(slot, consumer);
        }
        // Enchantment modifiers are always added after the base ones, whichever source was used.
        EnchantmentHelper.forEachModifier((ItemStack) (Object) this, slot, consumer);
        // Cancelling stops the vanilla body, which would otherwise report the same modifiers a
        // second time.
        ci.cancel();
    }

    /**
     * Same logic as the single-slot version, for a slot group with a three-argument consumer.
     */
    @Inject(method = "forEachModifier(Lnet/minecraft/world/entity/EquipmentSlotGroup;Lorg/apache/commons/lang3/function/TriConsumer;)V", at = @At("HEAD"), cancellable = true)
    public void forEachModifierMixin(EquipmentSlotGroup slotGroup, TriConsumer<Holder<Attribute>, AttributeModifier, ItemAttributeModifiers.Display> consumer, CallbackInfo ci) {
        ItemAttributeModifiers itemAttributeModifiers = this.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        if (!itemAttributeModifiers.modifiers().isEmpty()) {
            itemAttributeModifiers.forEach(slotGroup, consumer);
        } else {
            ((ExoItemBehavior)this.getItem()).getDefaultAttributeModifiers().forEach(slotGroup, consumer);
        }
        // The enchantment helper gives only attribute and modifier, so each pair is passed on with
        // `Display.attributeModifiers()` as the third argument.
        EnchantmentHelper.forEachModifier((ItemStack) (Object) this, slotGroup, (holder, attributeModifier) -> consumer.accept(holder, attributeModifier, ItemAttributeModifiers.Display.attributeModifiers()));
        ci.cancel();
    }
}
