/*
 * When a world loads, gives chest menus on gold-marked chests or gold-marked entities a chance to
 * turn one stored item into its gold version. The hook overrides the empty default in the base
 * menu mixin. Whether the container is gold is decided by what backs it, a chest block entity or a
 * living entity, and anything else counts as not gold.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.GoldConversions;
import net.dorrotix.exotelcraft.Goldable;
import net.dorrotix.exotelcraft.MenuHooks;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = ChestMenu.class, priority = 1)
public class ChestMenuMixin extends AbstractContainerMenu implements MenuHooks {
    @Shadow @Final private Container container;

    protected ChestMenuMixin(@Nullable MenuType<?> menuType, int i) {
        super(menuType, i);
    }

    /**
     * There is a 1 in 20 chance per call, then one slot is picked at random. The slot may be
     * empty, and it is converted either way.
     */
    @Override
    public void onLevelLoaded(Level world) {
        if (isGold()) {
            if (world.random.nextInt(20) == 0) {
                // This relies on a non-empty container, because a random bound of zero is
                // rejected.
                int index = world.random.nextInt(this.container.getContainerSize());
                ItemStack stack = this.container.getItem(index);
                this.container.setItem(index, GoldConversions.toGoldStack(stack));
            }
        }
    }

    @Unique
    private boolean isGold() {
        // Each container kind keeps its own gold flag, so the cast depends on what backs the menu.
        if (this.container instanceof ChestBlockEntity chestBlockEntity)
            return ((Goldable)chestBlockEntity).isGold();
        if (this.container instanceof LivingEntity livingEntity)
            return ((TransformableEntity)livingEntity).isGold();
        return false;
    }

    /**
     * These shadows only satisfy the abstract methods of AbstractContainerMenu. The vanilla
     * ChestMenu bodies are used at runtime.
     */
    @Shadow @Override public ItemStack quickMoveStack(Player player, int i) {
        return null;
    }

    @Shadow @Override public boolean stillValid(Player player) {
        return false;
    }
}
