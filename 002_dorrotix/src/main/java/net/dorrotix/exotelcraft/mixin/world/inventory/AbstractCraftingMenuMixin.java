/*
 * Under a mod rule, gates a crafting menu's result slot and grid slots behind the aceHolder
 * advancement of the owning player, replacing vanilla's slot creation. It also works as a
 * three-int consumer that moves a block of grid slots to a new screen origin. When the rule is
 * off, vanilla builds both the result slot and the grid.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.TripleIntConsumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractCraftingMenu.class)
public abstract class AbstractCraftingMenuMixin extends RecipeBookMenu implements TripleIntConsumer {
    @Shadow @Final private int width;
    @Shadow @Final private int height;
    @Shadow @Final protected CraftingContainer craftSlots;
    @Shadow @Final protected ResultContainer resultSlots;
    /**
     * The player the menu belongs to. The grid slots ask this player, not a captured parameter,
     * whether they are unlocked.
     */
    @Shadow protected abstract Player owner();

    public AbstractCraftingMenuMixin(MenuType<?> menuType, int i) {
        super(menuType, i);
    }

    @Inject(method = "addResultSlot", at = @At("HEAD"), cancellable = true)
    protected void addResultSlotMixin(Player player, int x, int y, CallbackInfoReturnable<Slot> cir) {
        if (ExotelMod.isRuleActive(null)) {
            // The gated slot is added to the menu and also returned as the method result, so
            // callers get the same slot that vanilla would have given them.
            cir.setReturnValue(addSlot(new ResultSlot(player, this.craftSlots, this.resultSlots, 0, x, y) {
                @Override
                public boolean isActive() {
                    // The advancement is checked first, so the slot stays hidden until it is
                    // earned, whatever vanilla reports.
                    return ((QuestPlayer)player).isActive(ExoAdvancements.aceHolder) && super.isActive();
                }
            }));
        }
    }

    @Inject(method = "addCraftingGridSlots", at = @At("HEAD"), cancellable = true)
    protected void addCraftingGridSlotsMixin(int x, int y, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            // Cancelling only takes effect after this handler returns, so the loop below still
            // adds the replacement slots.
            ci.cancel();
            for(int j = 0; j < this.width; ++j) {
                for(int k = 0; k < this.height; ++k) {
                    // j picks the row and k the column: index k + j * width sits at (x + k * 18, y
                    // + j * 18). For a 3 by 3 grid, j = 1 and k = 2 give index 5 at (x + 36, y +
                    // 18).
                    this.addSlot(new Slot(this.craftSlots, k + j * this.width, x + k * 18, y + j * 18) {
                        @Override
                        public boolean mayPlace(ItemStack itemStack) {
                            // This replaces vanilla's placement check entirely, so the advancement
                            // alone decides what can be placed.
                            return ((QuestPlayer)owner()).isActive(ExoAdvancements.aceHolder);
                        }

                        @Override
                        public boolean isActive() {
                            return ((QuestPlayer)owner()).isActive(ExoAdvancements.aceHolder) && super.isActive();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void accept(int index, int x, int y) {
        for(int j = 0; j < this.width; ++j) {
            for(int k = 0; k < this.height; ++k) {
                // Menu slots from index onward are moved on an 18-pixel grid. With index 1 and
                // height 3, j = 1 and k = 0 move slot 4 to (x, y + 18). The caller must pass the
                // menu index of the first grid slot.
                this.getSlot(index + k + (j * this.height)).x = (x + k * 18);
                this.getSlot(index + k + (j * this.height)).y = (y + j * 18);
            }
        }
    }
}
