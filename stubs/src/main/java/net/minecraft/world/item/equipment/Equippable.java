// Stand-in for Minecraft's Equippable: only the members this mod uses.
package net.minecraft.world.item.equipment;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, Optional<ResourceKey<EquipmentAsset>> assetId, boolean damageOnHurt, boolean equipOnInteract) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    /**
     * Always passes, while Minecraft equips the stack on a target that can wear it and reports
     * success.
     */
    public InteractionResult equipOnTarget(Player player, LivingEntity target, ItemStack stack) {
        return InteractionResult.PASS;
    }

    public static class Builder {
        private final EquipmentSlot slot;
        /**
         * Starts as null here, while Minecraft's builder defaults to the generic armor equip
         * sound.
         */
        private Holder<SoundEvent> equipSound;
        private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
        private boolean damageOnHurt = true;

        Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            this.equipSound = equipSound;
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = Optional.of(assetId);
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound, assetId, damageOnHurt, false);
        }
    }
}
