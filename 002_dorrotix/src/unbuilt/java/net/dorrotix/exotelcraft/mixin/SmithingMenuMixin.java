/*
 * Replaces SmithingMenu's m_6640_ so that a smithing result is shown only if it also passes
 * RuleFeatureToggles.isEnabled for the menu's level. The class extends ItemCombinerMenu and
 * declares @Shadow members so the overwrite compiles against the target's fields and methods. At
 * runtime, calls bind to SmithingMenu's own members rather than these stubs.
 */
package net.dorrotix.exotelcraft.mixin;

import java.util.List;

import net.dorrotix.exotelcraft.voting.rules.actual.RuleFeatureToggles;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SmithingMenu.class)
public class SmithingMenuMixin extends ItemCombinerMenu {

    /**
     * Level used for the recipe lookup and for both checks on the result.
     */
    @Shadow @Final private Level f_40241_;
    /**
     * Set to the chosen recipe only when a result is accepted; a rejected result leaves it holding
     * whatever it had before.
     */
    @Shadow @Nullable private SmithingRecipe f_40242_;

    /**
     * Needed only so the class compiles against ItemCombinerMenu's constructor.
     */
    public SmithingMenuMixin(@Nullable MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(menuType, containerId, inventory, access);
    }
    /**
     * Shadow stubs: their placeholder return values are never used, since calls resolve to
     * SmithingMenu's own methods.
     */
    @Shadow
    protected ItemCombinerMenuSlotDefinition m_266183_() {
        return null;
    }
    @Shadow
    protected boolean m_8039_(BlockState blockState) {
        return false;
    }
    @Shadow
    protected boolean m_6560_(Player player, boolean hasStack) {
        return false;
    }
    @Shadow
    protected void m_142365_(Player player, ItemStack itemStack) {}

    // Only offers a result when the item is also enabled by the feature-toggle rule.
    @Overwrite
    public void m_6640_() {
        // Collects every smithing recipe that matches the input container f_39769_ in this level.
        List<SmithingRecipe> recipes = this.f_40241_.m_7465_().m_44056_(RecipeType.f_44113_, this.f_39769_, this.f_40241_);
        if (recipes.isEmpty()) {
            this.f_39768_.m_6836_(0, ItemStack.f_41583_);
        } else {
            // When several recipes match, only the first in the list is tried; later ones are
            // ignored even if the first is rejected below.
            SmithingRecipe recipe = recipes.get(0);
            ItemStack result = recipe.m_5874_(this.f_39769_, this.f_40241_.m_9598_());
            // Both checks must pass: m_246617_ against the level's m_246046_ value, and the rule
            // toggle. Failing either puts ItemStack.f_41583_ in slot 0, as the empty-list branch
            // does.
            if (result.m_246617_(this.f_40241_.m_246046_()) && RuleFeatureToggles.isEnabled(result, this.f_40241_)) {
                this.f_40242_ = recipe;
                // The raw Recipe cast satisfies m_6029_'s parameter type.
                this.f_39768_.m_6029_((Recipe) recipe);
                this.f_39768_.m_6836_(0, result);
            } else {
                this.f_39768_.m_6836_(0, ItemStack.f_41583_);
            }
        }

    }
}
