/*
 * Builds an item whose tooltip lays out an upgrade the way smithing templates do: the upgrade
 * name, a blank line, an applies-to heading with its text, then an ingredients heading with its
 * text. create fills the three texts from translation keys under the exotelcraft namespace, while
 * the two headings reuse the vanilla smithing-template keys.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * The ruby upgrading template: a smithing-template-style item whose tooltip shows the upgrade,
 * what it applies to and its ingredients.
 */
public class ChainItem extends Item {
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    /**
     * makeDescriptionId joins the prefix and the id into a translation key such as
     * item.minecraft.smithing_template.ingredients.
     */
    private static final Component INGREDIENTS_TITLE = Component.translatable(Util.makeDescriptionId("item", Identifier.withDefaultNamespace("smithing_template.ingredients"))).withStyle(TITLE_FORMAT);
    private static final Component APPLIES_TO_TITLE = Component.translatable(Util.makeDescriptionId("item", Identifier.withDefaultNamespace("smithing_template.applies_to"))).withStyle(TITLE_FORMAT);
    private final Component appliesTo;
    private final Component ingredients;
    private final Component upgradeDescription;

    public ChainItem(Component appliesTo, Component ingredients, Component upgradeDescription, Properties properties) {
        super(properties);
        this.appliesTo = appliesTo;
        this.ingredients = ingredients;
        this.upgradeDescription = upgradeDescription;
    }

    /**
     * The applies-to and ingredients texts are blue and the upgrade name is gray, matching the
     * gray headings.
     */
    public static ChainItem create(Properties properties) {
        return new ChainItem(
                Component.translatable(Util.makeDescriptionId("item", Identifier.fromNamespaceAndPath("exotelcraft", "ruby_upgrading_template.ruby_upgrade.applies_to"))).withStyle(DESCRIPTION_FORMAT),
                Component.translatable(Util.makeDescriptionId("item", Identifier.fromNamespaceAndPath("exotelcraft", "ruby_upgrading_template.ruby_upgrade.ingredients"))).withStyle(DESCRIPTION_FORMAT),
                Component.translatable(Util.makeDescriptionId("upgrade", Identifier.fromNamespaceAndPath("exotelcraft", "ruby_upgrade"))).withStyle(TITLE_FORMAT),
                properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> components, TooltipFlag flag) {
        // The parent's lines come first, then six lines in a fixed order. Each value line starts
        // with a space component, so it sits indented under its heading.
        super.appendHoverText(stack, context, display, components, flag);
        components.accept(this.upgradeDescription);
        components.accept(CommonComponents.EMPTY);
        components.accept(APPLIES_TO_TITLE);
        components.accept(CommonComponents.space().append(this.appliesTo));
        components.accept(INGREDIENTS_TITLE);
        components.accept(CommonComponents.space().append(this.ingredients));
    }
}
