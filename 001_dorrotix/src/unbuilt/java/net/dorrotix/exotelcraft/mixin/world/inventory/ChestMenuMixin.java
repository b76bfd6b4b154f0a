/*
 * Adds gold-chest behavior to chest menus and lets flagOg remove the player's inventory slots from
 * them. On each tick of a gold container there is a one-in-twenty chance that one random slot is
 * replaced by GoldenConverter's golden version of its stack. A container counts as gold only when
 * it is a chest block entity or a living entity that reports itself as gold.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.dorrotix.exotelcraft.GoldChestAccess;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GoldenConverter;
import net.dorrotix.exotelcraft.SyncableMenu;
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
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ChestMenu.class, priority = 1)
public class ChestMenuMixin extends AbstractContainerMenu implements SyncableMenu {

    @Shadow @Final private Container container;

    protected ChestMenuMixin(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Override
    public void tick(Level lvl) {
        // nextInt(20) == 0 gives a 1 in 20 chance per call, and the index then picks any slot,
        // empty or not.
        if (isGold() && lvl.getRandom().nextInt(20) == 0){
            int rand = lvl.getRandom().nextInt(container.getContainerSize());
            ItemStack stack = container.getItem(rand);
            container.setItem(rand, GoldenConverter.toGoldenStack(stack));
        }
    }

    @Unique private boolean isGold(){
        if (container instanceof ChestBlockEntity chest) return ((GoldChestAccess) chest).isGold();
        if (container instanceof LivingEntity livingEntity) return ((TransformableEntity) livingEntity).isGold();
        // Any other container type is never treated as gold.
        return false;
    }

    /**
     * The placeholder body only satisfies the abstract superclass; the shadow binds the call to
     * ChestMenu's real method.
     */
    @Shadow public ItemStack quickMoveStack(Player player, int i) {return null;}

    @Shadow public boolean stillValid(Player player) {return false;}

    /**
     * Skips the standard inventory and hotbar slots in the chest menu constructor while flagOg is
     * on, leaving only the chest rows in the menu.
     */
    @WrapWithCondition(
            method = "<init>(Lnet/minecraft/world/inventory/MenuType;ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/inventory/ChestMenu;addStandardInventorySlots(Lnet/minecraft/world/Container;II)V"
            )
    )
    private boolean shouldAddInventorySlots(
            ChestMenu instance,
            Container container,
            int x,
            int y
    ) {
        return !ExotelMod.getInstance().flagOg;
    }
}
