/*
 * Smithing-template item whose tooltip lists an upgrade name, what it applies to and which
 * ingredients it takes. Shared headings and the ruby texts are translatable components built once
 * as constants. Each instance keeps its own three components, and the static factory fills them
 * with the ruby texts.
 */
package net.dorrotix.exotelcraft.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RubyUpgradingTemplateItem extends Item {
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    /**
     * makeDescriptionId joins type, namespace and path with dots, so this key is
     * "item.minecraft.smithing_template.ingredients". The two headings reuse the vanilla keys,
     * while the ruby texts use the exotelcraft namespace.
     */
    private static final Component INGREDIENTS_TITLE = Component.translatable(Util.makeDescriptionId("item", ResourceLocation.withDefaultNamespace("smithing_template.ingredients"))).withStyle(TITLE_FORMAT);
    private static final Component APPLIES_TO_TITLE = Component.translatable(Util.makeDescriptionId("item", ResourceLocation.withDefaultNamespace("smithing_template.applies_to"))).withStyle(TITLE_FORMAT);
    /**
     * Unlike the other ruby texts, this one takes the gray title format, so the upgrade name shows
     * in the same color as the section headings.
     */
    private static final Component RUBY_UPGRADE = Component.translatable(Util.makeDescriptionId("upgrade", ResourceLocation.fromNamespaceAndPath("exotelcraft", "ruby_upgrade"))).withStyle(TITLE_FORMAT);
    private static final Component RUBY_UPGRADE_APPLIES_TO = Component.translatable(Util.makeDescriptionId("item", ResourceLocation.fromNamespaceAndPath("exotelcraft", "ruby_upgrading_template.ruby_upgrade.applies_to"))).withStyle(DESCRIPTION_FORMAT);
    private static final Component RUBY_UPGRADE_INGREDIENTS = Component.translatable(Util.makeDescriptionId("item", ResourceLocation.fromNamespaceAndPath("exotelcraft", "ruby_upgrading_template.ruby_upgrade.ingredients"))).withStyle(DESCRIPTION_FORMAT);
    private final Component appliesTo;
    private final Component ingredients;
    private final Component upgradeDescription;

    public RubyUpgradingTemplateItem(Component pAppliesTo, Component pIngredients, Component pUpgradeDescription, Properties pProperties) {
        super(pProperties);
        this.appliesTo = pAppliesTo;
        this.ingredients = pIngredients;
        this.upgradeDescription = pUpgradeDescription;
    }

    public static RubyUpgradingTemplateItem createRubyUpgradeTemplate(Properties pProperties) {
        return new RubyUpgradingTemplateItem(RUBY_UPGRADE_APPLIES_TO, RUBY_UPGRADE_INGREDIENTS, RUBY_UPGRADE, pProperties);
    }

    @Override
    public void appendHoverText(ItemStack pStack, Item.TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        pTooltipComponents.add(this.upgradeDescription);
        pTooltipComponents.add(CommonComponents.EMPTY);
        pTooltipComponents.add(APPLIES_TO_TITLE);
        pTooltipComponents.add(CommonComponents.space().append(this.appliesTo));
        pTooltipComponents.add(INGREDIENTS_TITLE);
        pTooltipComponents.add(CommonComponents.space().append(this.ingredients));
    }
}
