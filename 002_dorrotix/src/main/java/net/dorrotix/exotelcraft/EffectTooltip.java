/*
 * Shows a list of unlockable effects in an item's tooltip, and carries that list plus a
 * description flag through a network codec and a data codec. appendTooltip first shows an on/off
 * line when the stack holds a boolSwitch value. It then shows either one described line per
 * effect, built by describeEffect and formatEffectValue, or a header followed by one prefixed name
 * line per effect. Translation keys and field names come from STRINGS, which initStrings fills
 * while the class initializes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

public record EffectTooltip(List<Unlockable> effects, boolean includeDescription) implements TooltipAppender {
    private static String[] STRINGS = new String[(int) ((long) 1675115080 ^ 1675115074)];

    // The string table has to be filled before the codecs and components below are built.
    static {
        initStrings();
    }

    /**
     * On the network the effects are written as a list of entries of the
     * ModRegistryKeys.worldgenRegistryKey registry, followed by the flag as one boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EffectTooltip> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.registry(ModRegistryKeys.worldgenRegistryKey).apply(ByteBufCodecs.list()), EffectTooltip::getEffects,
            ByteBufCodecs.BOOL, EffectTooltip::isIncludeDescription, EffectTooltip::new);

    public static final Codec<EffectTooltip> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Unlockable.CODEC.listOf().fieldOf(STRINGS[7]).forGetter(EffectTooltip::getEffects),
                            Codec.BOOL.fieldOf(STRINGS[(int) (1959317795L ^ 1959317803)]).forGetter(EffectTooltip::isIncludeDescription)
                    )
                    .apply(instance, EffectTooltip::new)
    );
    private static void initStrings() {
        STRINGS[(int) ((long) -880610990 ^ -880610990)] = decodeString("".toCharArray(), 0x21f95fd2ab1ad815L ^ 0x21f95fd2ab1bbf49L, 0x3752C747);
        STRINGS[(int) ((long) 1029513538 ^ 1029513539)] = decodeString("".toCharArray(), 0x9aea22a2cedd001cL ^ 0x9aea22a2cedc2650L, 0x6C6605DC);
        STRINGS[2] = decodeString("".toCharArray(), 0x84961046ebf7cc1cL ^ 0x84961046ebf73c9aL, 0xE8BBF88F);
        STRINGS[3] = decodeString("".toCharArray(), 0x80e034dc0527bd75L ^ 0x80e034dc05272a66L, 0x308A84C8);
        STRINGS[(int) ((long) -1469802855 ^ -1469802851)] = decodeString("".toCharArray(), 0xd1f248f30d41a496L ^ 0xd1f248f30d412f07L, 0x70581613);
        STRINGS[(int) ((long) 2043825881 ^ 2043825884)] = decodeString("".toCharArray(), 0x6868c7069e493ef9L ^ 0x6868c7069e48011fL, 0x1A0E1346);
        STRINGS[6] = decodeString("".toCharArray(), 0xac7a77623c4e9566L ^ 0xac7a77623c4fad76L, 0x6B3E2723);
    STRINGS[7] = decodeString("".toCharArray(), 0x5e40b25a392f8b40L ^ 0x5e40b25a392f9ec7L, 0x5DD511CB);
    STRINGS[8] = decodeString("".toCharArray(), 0xdf5de468ae710c10L ^ 0xdf5de468ae713034L, 0x9B37A850);
    STRINGS[9] = decodeString("".toCharArray(), 0xc4d6738a57c94829L ^ 0xc4d6738a57c95b91L, 0x6D96151C);
}
    /**
     * Returns the text unchanged when the experience modifier is exactly 1.0. Any other value,
     * such as 1.5, wraps it as translation STRINGS[9] with the arguments (baseDescription, 1.5).
     * The test is exact, so 0.99999 still takes the wrapped form.
     */
    private static Component formatEffectValue(Unlockable effect, Component baseDescription) {
        float valueEffect = effect.getExperienceModifier();
        return (valueEffect == 1.0F ? baseDescription : (Component)Component.translatable(STRINGS[9], new Object[]{baseDescription, Float.valueOf(valueEffect)}));
    }
    /**
     * An effect counts as unlocked only when a player is given and that player's level, cast to
     * GridDimension, reports it unlocked, so a null player always counts as locked. The locked
     * text is used only when showEffectLocked is true. When advanced is true, the unlock hint is
     * shown in gray inside STRINGS[3]; it is copied first so the merge does not restyle the
     * effect's own hint.
     */
    private Component describeEffect(@Nullable Player player, Unlockable effect, boolean advanced, boolean showEffectLocked) {
        boolean unlocked = ((player != null && ((GridDimension)player.level()).isEffectUnlocked(effect)) ? true : false);

        if (unlocked || !showEffectLocked)
        {
            if (advanced)
            {
                Component hint = (ComponentUtils.mergeStyles(effect.getUnlockHint().copy(), GRAY_STYLE));
                return (Component)Component.translatable(STRINGS[3], new Object[] { hint });
            } else
            {
                return effect.getDescription();
            }
        }
        else
        {
            return LOCKED_COMPONENT;
        }
    }

    // Decodes an obfuscated string table entry in place, rolling the key per character.
    private static String decodeString(char[] encryptedChars, long maskA, int maskB) {
        int currentKey = 0x8DAC404E ^ maskB;
        for (int i = 0; i < encryptedChars.length; i++) {
            int mixed = currentKey ^ (int) maskA ^ ~i;
            int offset = maskB - i * encryptedChars.length;
            currentKey = i + ((-(mixed ^ offset) * maskB) & ~i);
            encryptedChars[i] = (char)((encryptedChars)[i] ^ currentKey);
            int shift = i & 0xFF;
            // Both masks change at every step, so each character's key depends on all earlier
            // steps, and entries must be processed in order from index 0.
            maskB = Integer.rotateLeft(maskB, shift);
            maskA ^= shift;
        }
        return new String(encryptedChars);
    }


    public List<Unlockable> getEffects() {
        return this.effects;
    }
    public boolean isIncludeDescription() {
        return this.includeDescription;
    }


    /**
     * Static initializers run in textual order, so these fields are built only after the static
     * block has filled STRINGS.
     */
    private static final Style GRAY_STYLE = Style.EMPTY.withColor(ChatFormatting.GRAY);
    private static final Component ENABLED_COMPONENT = (Component)Component.translatable(STRINGS[5]).withStyle(ChatFormatting.GREEN);
    private static final Component DISABLED_COMPONENT = (Component)Component.translatable(STRINGS[4]).withStyle(ChatFormatting.RED);
    /**
     * With no effects and no description, appendTooltip still emits the STRINGS[1] header line,
     * plus the switch lines if the stack holds boolSwitch.
     */
    public static final EffectTooltip EMPTY = new EffectTooltip(List.of(), false);
    private static final Component LOCKED_COMPONENT = (Component)Component.translatable(STRINGS[6]);
    @Override
    public void appendTooltip(Item.TooltipContext tooltipContext, Consumer<Component> components, TooltipFlag tooltipFlag, @Nullable Player player, ItemStack itemStack) {
        // A missing boolSwitch returns null and skips both the on/off line and its blank
        // separator. True picks the green text and false the red one; they keep their own color
        // under the gray line.
        Boolean boolSwitch = (Boolean)itemStack.get(DataComponents2.boolSwitch);

        if (boolSwitch != null)
        {
            components.accept(Component.translatable(STRINGS[0]).append(boolSwitch ? ENABLED_COMPONENT : DISABLED_COMPONENT).withStyle(ChatFormatting.GRAY));
            components.accept(CommonComponents.EMPTY);
        }
        // Only the presence of these components matters, not their values. unitFlag selects the
        // hint form, and unitComponent lets locked effects show the locked text.
        boolean isUntitledFlag = itemStack.get(DataComponents2.unitFlag) != null;
        boolean isRenamed = itemStack.get(DataComponents2.unitComponent) != null;
        if (includeDescription)
        {
            for (Unlockable effect : effects)
            {
                components.accept(formatEffectValue(effect, describeEffect(player, effect, isUntitledFlag, isRenamed)));
            }
        }
        else
        {
            // In the short form each effect is shown by name after the literal prefix STRINGS[2].
            // It still passes through formatEffectValue, so a modifier other than 1.0 is still
            // shown.
            components.accept(Component.translatable(STRINGS[1]));

            for (Unlockable unlockable : effects)
            {
                Component effectDescription = formatEffectValue(unlockable, unlockable.getName());
                components.accept(Component.literal(STRINGS[2]).append(effectDescription));
            }
        }
    }
}
