/*
 * Gates the brewing stand's potion slots at container indices 0 and 2 on each player's quest
 * state. When a player has been stored and their QuestPlayer state reports
 * ExoAdvancements.experienceBottle as not active, those two slots refuse placement and report
 * themselves inactive. The player must be supplied through exotelcraft$setPlayer before any gating
 * applies. With no stored player, and for every other index, vanilla behaviour runs.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.Movable;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.PlayerSettable;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$PotionSlot")
public abstract class PotionSlotMixin extends Slot implements Movable, PlayerSettable {
    /**
     * Null until exotelcraft$setPlayer is called; while it is null, neither mayPlace nor isActive
     * restricts the slot.
     */
    @Unique private Player exotelcraft$player;

    public PotionSlotMixin(Container container, int i, int j, int k) {
        super(container, i, j, k);
    }

    @Override
    public void exotelcraft$setPlayer(Player player) {
        this.exotelcraft$player = player;
    }

    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void mayPlace(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        int containerSlot = getContainerSlot();
        // Cancels vanilla mayPlace with false only for index 0 or 2 with a stored player lacking
        // experienceBottle; index 1, or a null player, lets the vanilla check run.
        if ((containerSlot == 0 || containerSlot == 2) && exotelcraft$player != null && !((QuestPlayer) exotelcraft$player).isActive(ExoAdvancements.experienceBottle)) {
            cir.setReturnValue(false);
        }
    }

    @Override
    public boolean isActive() {
        int containerSlot = getContainerSlot();
        // Same condition as mayPlace, inverted: any passing case defers to super.isActive.
        // Otherwise the slot is inactive; for example, index 2 for a player without
        // experienceBottle active returns false.
        return (containerSlot != 0 && containerSlot != 2) || exotelcraft$player == null || ((QuestPlayer) exotelcraft$player).isActive(ExoAdvancements.experienceBottle) ? super.isActive() : false;
    }
}
