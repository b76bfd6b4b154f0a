/*
 * Gives potato sheep their own shearing tool, shear drops and color-based loot; every branch keys
 * off isPotato() from EntityExtension. mobInteract is intercepted at HEAD and always returns, so
 * the player-facing shear logic lives here. shear itself is intercepted separately: only potato
 * sheep get replacement behaviour, while normal sheep keep vanilla shearing. getDefaultLootTable
 * switches on shear state first, then on variant and color.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import java.util.Optional;

import net.dorrotix.exotelcraft.DungeonLootTables;
import net.dorrotix.exotelcraft.DyeColorUtil;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.MilkableEntity;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ModTriggers;
import net.dorrotix.exotelcraft.TransformEffects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Sheep.class, priority = 1)
public abstract class SheepMixin extends Animal implements DyeColorUtil, EntityExtension, MilkableEntity {
    protected SheepMixin(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Shadows bind to Sheep's own methods, so calls here reach the real sheep state.
     */
    @Shadow public abstract boolean readyForShearing();

    @Shadow public abstract void setSheared(boolean sheared);

    @Shadow public abstract DyeColor getColor();

    @Shadow public abstract boolean isSheared();

    @Shadow public abstract void shear(ServerLevel level, SoundSource category, ItemStack tool);

    @Override
    public boolean hasPotatoVariant() {
        // Exact type match, so only SHEEP reports a potato variant.
        if(this.getType() == EntityTypes.SHEEP) return true;
        return false;
    }

    @Override
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() {
        // A sheared sheep always uses its type's default table, whatever its variant. Unsheared
        // potato sheep get a per-color table, and other sheep fall back to the default.
        if(isSheared()) return getType().getDefaultLootTable();
        if(isPotato()) {
            // The switch expression covers all sixteen dye colors. For example, an unsheared red
            // potato sheep uses redSheepLoot. ofNullable turns an unset table into an empty
            // Optional.
            return switch (getColor()) {
                case WHITE -> Optional.ofNullable(DungeonLootTables.whiteSheepLoot);
                case ORANGE -> Optional.ofNullable(DungeonLootTables.orangeSheepLoot);
                case MAGENTA -> Optional.ofNullable(DungeonLootTables.magentaSheepLoot);
                case LIGHT_BLUE -> Optional.ofNullable(DungeonLootTables.lightBlueSheepLoot);
                case YELLOW -> Optional.ofNullable(DungeonLootTables.yellowSheepLoot);
                case LIME -> Optional.ofNullable(DungeonLootTables.limeSheepLoot);
                case PINK -> Optional.ofNullable(DungeonLootTables.pinkSheepLoot);
                case GRAY -> Optional.ofNullable(DungeonLootTables.graySheepLoot);
                case LIGHT_GRAY -> Optional.ofNullable(DungeonLootTables.lightGraySheepLoot);
                case CYAN -> Optional.ofNullable(DungeonLootTables.cyanSheepLoot);
                case PURPLE -> Optional.ofNullable(DungeonLootTables.purpleSheepLoot);
                case BLUE -> Optional.ofNullable(DungeonLootTables.blueSheepLoot);
                case BROWN -> Optional.ofNullable(DungeonLootTables.brownSheepLoot);
                case GREEN -> Optional.ofNullable(DungeonLootTables.greenSheepLoot);
                case RED -> Optional.ofNullable(DungeonLootTables.redSheepLoot);
                case BLACK -> Optional.ofNullable(DungeonLootTables.blackSheepLoot);
            };
        } else {
            return getType().getDefaultLootTable();
        }
    }

    //SHEAR

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    public void mobInteract(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Every path sets a return value, so vanilla's mobInteract body never runs. Items that are
        // not the matching tool go to Animal's mobInteract via super, which is not Sheep's own
        // version.
        ItemStack itemInHand = player.getItemInHand(hand);
        // The tool depends on the variant: potato sheep need transformItem and ignore shears, and
        // other sheep need shears.
        if (isCorrectShears(itemInHand)) {
            Level level = this.level();
            // Shearing happens only on the server and only when the sheep is ready. Otherwise the
            // matching tool still ends the interaction with CONSUME instead of falling back.
            if (level instanceof ServerLevel serverLevel) {
                if (this.readyForShearing()) {
                    // shear is itself injected below, so for a potato sheep this call takes the
                    // potato drop path.
                    this.shear(serverLevel, SoundSource.PLAYERS, itemInHand);
                    this.gameEvent(GameEvent.SHEAR, player);
                    // The advancement trigger fires only for potato sheep and server players.
                    if(isPotato() && player instanceof ServerPlayer serverPlayer) ModTriggers.playerTriggerH.trigger(serverPlayer);
                    // One durability point is taken from the tool, charged against the slot of the
                    // hand used.
                    itemInHand.hurtAndBreak(1, player, hand.asEquipmentSlot());
                    cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                    return;
                }
            }
            cir.setReturnValue(InteractionResult.CONSUME);
        } else {
            cir.setReturnValue(super.mobInteract(player, hand));
        }
    }

    @Unique private boolean isCorrectShears(ItemStack stack) {
        if(isPotato()) return stack.is(ModItems.transformItem);
        else return stack.is(Items.SHEARS);
    }

    /**
     * For non-potato sheep nothing happens here, and vanilla shearing runs as normal.
     */
    @Inject(method = "shear", at = @At("HEAD"), cancellable = true)
    public void shear(ServerLevel level, SoundSource category, ItemStack tool, CallbackInfo ci) {
        if(isPotato()) {
            TransformEffects.playShearEffects(this.level(), this, category);
            this.setSheared(true);
            // nextInt(3) yields 0..2, so each shear drops 1 to 3 items.
            int i = 1 + this.random.nextInt(3);

            for(int i1 = 0; i1 < i; ++i1) {
                ItemEntity itemEntity;
                // Each item spawns 1.0 above the sheep. A null result from spawnAtLocation means
                // no item entity was made, so its motion is not adjusted.
                if ((itemEntity = this.spawnAtLocation(level, new ItemStack(getPotatoShearDrop()), 1.0F)) != null) {
                    // Random nudge: x and z each shift within -0.1..0.1, and y rises by 0..0.05.
                    itemEntity.setDeltaMovement(itemEntity.getDeltaMovement().add((double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F), (double)(this.random.nextFloat() * 0.05F), (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F)));
                }
            }
            // Cancelling stops the vanilla shear body from also running and dropping its own
            // items.
            ci.cancel();
        }
    }

    /**
     * Looks up the dye item for the sheep's color and casts the map value to ItemLike for the
     * ItemStack.
     */
    @Unique private ItemLike getPotatoShearDrop() {
        return (ItemLike) ModItems.dyeItemsByColor.get(getColor());
    }


}
