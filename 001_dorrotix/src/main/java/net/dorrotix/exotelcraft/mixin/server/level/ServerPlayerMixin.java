/*
 * Adds server-side player behaviour for the mod by mixing into ServerPlayer: unlock buying and
 * tracking, hub and mine inventory swapping, a door shop menu, custom respawn data and a
 * chapter-driven "potato quest" that runs every tick. Tick injections at head, after the attribute
 * update and at tail run the per-tick effects, then sync the unlock tracker to the client. The
 * three restoreFrom injections carry the hub inventory, the revisiting flag, the transform type
 * and the unlock rewards across respawn or dimension copies. Fields marked @Unique live on each
 * ServerPlayer, and hub_items, revisiting and the selected carry group are written to and read
 * back from the player's save data.
 */
package net.dorrotix.exotelcraft.mixin.server.level;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.OpenDoorPacket;
import net.dorrotix.exotelcraft.TradingVillager;
import net.dorrotix.exotelcraft.PrimableTntBlock;
import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.dorrotix.exotelcraft.ClientboundUpdateScreenPacket;
import net.dorrotix.exotelcraft.ModDamageSources;
import net.dorrotix.exotelcraft.LayoutMenu;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.RespawnPacket;
import net.dorrotix.exotelcraft.TradeList;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.NbtSerializable;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.OverlayMessagePacket;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModTriggers;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.ExotelStats;
import net.dorrotix.exotelcraft.ResearchMenu;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.TradingMenu;
import net.dorrotix.exotelcraft.ExperienceCurve;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ServerThreadHost;
import net.dorrotix.exotelcraft.UnlockCriteria;
import net.dorrotix.exotelcraft.SkyEffectsState;
import net.dorrotix.exotelcraft.PlayerAdvancementTracker;
import net.dorrotix.exotelcraft.DoorData;
import net.dorrotix.exotelcraft.ItemStackContainer;
import net.dorrotix.exotelcraft.CarryGroup;
import net.dorrotix.exotelcraft.GoldenConverter;
import net.dorrotix.exotelcraft.ExotelMineAccess;
import net.dorrotix.exotelcraft.MerchantOffersPacket;
import net.dorrotix.exotelcraft.MenuHooks;
import net.dorrotix.exotelcraft.AprilGameEventPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Prediction;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractBedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends Player implements HubPlayerAccess, TransformableEntity, PlayerExtensions, EntityExtension {

    /**
     * Exists only because the class extends Player, which has no no-arg constructor; Mixin does
     * not merge constructor bodies, so this one never runs, and per-player setup happens in the
     * injected init method instead.
     */
    public ServerPlayerMixin(Level level, GameProfile gameProfile) {
        super(level, gameProfile);
    }



    @Override
    @Shadow public abstract @NotNull ServerLevel level();

    @Shadow public abstract void setExperiencePoints(int points);
    @Shadow public abstract void setExperienceLevels(int experienceLevels);

    /**
     * Starts true, so the head-of-tick hook calls onAutoSaveChanged(true) once on the first tick
     * of each player instance and then clears the flag.
     */
    @Unique private boolean hasChangedGameRules = true;
    @Shadow private boolean isChangingDimension;
    /**
     * One-shot guard for turnIntoGold; it is not written to the save data, so a newly constructed
     * player starts with it set again.
     */
    @Unique private boolean canTurnIntoGold = true;

    /**
     * Deals Float.MAX_VALUE damage from the midas-touch source, which outweighs any health value,
     * and drops one gold nugget; clearing the flag afterwards makes every later call do nothing.
     */
    @Override
    public void turnIntoGold() {
        if (canTurnIntoGold) {
            var sources = (ModDamageSources) damageSources();
            hurtServer(level(), sources.midasTouch(), Float.MAX_VALUE);
            spawnAtLocation(level(), Items.GOLD_NUGGET);
            canTurnIntoGold = false;
        }
    }

    @Shadow public abstract void nextContainerCounter();

    @Shadow public abstract void initMenu(AbstractContainerMenu menu);

    /**
     * Runs before vanilla tick logic, so quest chapter changes and slot conversions are in place
     * before the rest of the tick reads the player state.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    public void tickHeadMixin(CallbackInfo ci) {
        // The quest method returns at once unless the level is a ServerLevel.
        tickPotatoQuest();
        // With hollowEntry enabled, tickCount % 20 picks one tick in twenty (once a second at 20
        // ticks per second), and on it a uniformly random equipment slot, hand or armour, has its
        // stack passed through GoldenConverter.
        if(ModRegistry.hollowEntry.isEnabled())
            if (tickCount %20 == 0) {
                var s = EquipmentSlot.values();
                var es = s[random.nextInt(s.length)];
                this.setItemSlot(es, GoldenConverter.toGoldenStack(this.getItemBySlot(es)));
            }
        // Gives the open container menu the current level on every server tick; the cast assumes
        // every menu implements MenuHooks.
        if(!level().isClientSide()) ((MenuHooks)containerMenu).onLevelLoaded(level());
        if (hasChangedGameRules) {
            ((ServerThreadHost)level().getServer()).onAutoSaveChanged(true);
            hasChangedGameRules = false;
        }
    }

    /**
     * Runs right after updatePlayerAttributes inside tick.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;updatePlayerAttributes()V", shift = At.Shift.AFTER))
    public void tickAfterAttributesUpdateMixin(CallbackInfo ci) {
        // A 1 in 400 chance per tick while on the ground; a non-air block below turns into primed
        // TNT that keeps its look, and the block itself is removed.
        if (onGround() && ((GridDimension)level()).isActive(ExotelBiomeModifiers.tntModifier) && random.nextInt(400) == 0) {
            BlockPos blockPosBelow = blockPosition().below();
            BlockState stateBelow = level().getBlockState(blockPosBelow);
            if (!stateBelow.isAir()) {
                PrimableTntBlock.prime(level(), blockPosBelow, null, stateBelow);
                level().removeBlock(blockPosBelow, false);
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    public void tickTailMixin(CallbackInfo ci) {
        playerUnlocks.sync((ServerPlayer)(Object)this);
    }

    /**
     * Runs after Player.checkFallDamage has already been called, so it only caps the fall distance
     * left over for the next check.
     */
    @Inject(method = "checkFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;checkFallDamage(DZLnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)V", shift = At.Shift.AFTER))
    public void doCheckFallDamageMixin(double y, boolean onGround, BlockState state, BlockPos pos, CallbackInfo ci) {
        if (ModRegistry.glacierEntry.isEnabled()) {
            var count = getBeeloons().size();
            if (count > 0) {
                // Each attached beeloon cuts the maximum fall distance: with 4 beeloons the cap is
                // 20 / 4 = 5 blocks, with 1 it is 20; with none the branch is skipped, which also
                // avoids dividing by zero.
                fallDistance = Math.min(fallDistance, 20f / (float)count);
            }
        }
    }

    /**
     * Runs before the first setHealth call in restoreFrom, copying the old player's transform type
     * so the new player looks the same after respawn.
     */
    @Inject(method = "restoreFrom", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;setHealth(F)V", ordinal = 0))
    public void restoreFromWithTransformFix(ServerPlayer oldPlayer, boolean restoreAll, CallbackInfo ci) {
        setTransform(((TransformableEntity)oldPlayer).getTransform().getType());
    }

    @Shadow public ServerGamePacketListenerImpl connection;
    @Override
    public void sendOldMerchantOffers(int i, TradeList offers) {
        connection.send(new MerchantOffersPacket(i, offers));
    }

    /**
     * Opens a TradingMenu bound to the villager; openMenu returns the new container id only when a
     * menu was actually opened.
     */
    @Override
    public void displayVillagerTradeGui(TradingVillager villager) {
        OptionalInt i;
        if ((i = this.openMenu(
                new SimpleMenuProvider(
                    (containerId, inventory, playerEntity) -> new TradingMenu(containerId, inventory, villager),
                    villager.getDisplayName())
        )).isPresent()) {
            TradeList offers = villager.getOffers();
            // Offers are sent with the same container id so the client can pair them with the
            // screen just opened; a villager with null offers gets the screen but no offer packet.
            if (offers != null) this.sendOldMerchantOffers(i.getAsInt(), offers);
        }
    }

    /**
     * Per-player unlock tracker, fetched from the player list in init and synced to the client at
     * the end of every tick.
     */
    @Unique
    private PlayerAdvancementTracker playerUnlocks;

    /**
     * Runs at the end of the ServerPlayer constructor, before any save data is read, so
     * hubInventory exists when readAdditionalSaveData fills it.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(MinecraftServer minecraftServer, ServerLevel serverLevel, GameProfile gameProfile, ClientInformation clientInformation, CallbackInfo ci) {
        // Sized to the live inventory so swapInventoryToHub and swapInventoryFromHub can copy slot
        // i to slot i with no index checks.
        hubInventory = new ItemStackContainer(getInventory().getContainerSize());
        playerUnlocks = ((PlayerBridge)minecraftServer.getPlayerList()).getPlayerData((ServerPlayer) (Object) this);
    }

    /**
     * Delegates to the tracker's hide method.
     */
    @Override
    public void makeVisibile(Holder<Unlock> unlock) {
        playerUnlocks.hide(unlock);
    }

    @Override
    public boolean isUnlocked(Holder<Unlock> unlock) {
        return this.playerUnlocks.isObtained(unlock);
    }

    @Override
    public boolean isActive(Holder<Unlock> unlock) {
        return this.playerUnlocks.isActive(unlock);
    }

    /**
     * A purchase needs the unlock to be hidden in the tracker and to pass superBuyUnlock;
     * otherwise nothing changes and false is returned.
     */
    @Override
    public boolean buyUnlock(Holder<Unlock> buyable) {
        if (playerUnlocks.isHidden(buyable) && superBuyUnlock(buyable)) {
            // The unlock's required level is paid in experience levels, e.g. level 7 buying a
            // level-5 unlock leaves level 2.
            experienceLevel -= buyable.value().getRequiredLevel();
            // If the level went negative, all experience is zeroed so progress and total stay
            // consistent with level 0.
            if (experienceLevel < 0) {
                experienceLevel = 0;
                experienceProgress = 0;
                totalExperience = 0;
            }

            // Grants the unlock and fires its category criteria, then the advancement trigger.
            forceUnlock(buyable);
            ModTriggers.playerTriggerA.trigger((ServerPlayer)(Object)this);

            // ServerPlayer compares totalExperience with lastSentExp to decide when to resend the
            // experience bar, so -1 forces the changed levels out on the next tick.
            this.lastSentExp = -1;

            return true;
        }
        return false;
    }

    /**
     * Eligible only if the player has enough levels, does not already own the unlock, and the
     * unlock has either no parent or a parent the player owns.
     */
    @Unique
    public boolean superBuyUnlock(Holder<Unlock> unlock) {
        return experienceLevel >= unlock.value().getRequiredLevel() && !isUnlocked(unlock) &&
                (!unlock.value().getParent().isPresent() ||
                        isUnlocked(unlock.value().getParent().get()));
    }

    /**
     * Only unlocks the tracker reports as hidden are toggled; any other unlock is left alone.
     */
    @Override
    public void reactivateUnlock(Holder<Unlock> unlock) {
        if (playerUnlocks.isHidden(unlock)) {
            playerUnlocks.toggleExclusive(unlock);
        }
    }

    /**
     * Runs after the second packet send in teleport (ordinal 1), so the client gets the mod's sky
     * and grid data for the destination level after the vanilla respawn data.
     */
    @Inject(method = "teleport(Lnet/minecraft/world/level/portal/TeleportTransition;)Lnet/minecraft/server/level/ServerPlayer;", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V", ordinal = 1, shift = At.Shift.AFTER))
    public void respawnMixin(TeleportTransition portalInfo, CallbackInfoReturnable<ServerPlayer> cir) {
        connection.send(new RespawnPacket(createModCommonSpawnInfo(portalInfo.newLevel())));
    }

    /**
     * Grants without any level or parent check, then triggers the unlock-category criteria;
     * buyUnlock uses this after its own checks.
     */
    @Override
    public void forceUnlock(Holder<Unlock> unlock) {
        playerUnlocks.grant(unlock);
        UnlockCriteria.triggerCategory(this.level(), (ServerPlayer)(Object)this, unlock);
    }

    /**
     * Removes 20 experience points from the player and adds 20 to the mine crafter; it returns
     * false without changes when the player cannot donate.
     */
    @Override
    public boolean donateExperienceToMineCrafter() {
        if (!canDonateExperienceToMineCrafter()) return false;

        // Points still to remove; the loop first takes them from progress inside the current
        // level, then drops whole levels.
        int xp = 20;
        while (xp > 0) {
            int j;
            // j is the points already earned toward the next level, e.g. progress 0.5 of 40 needed
            // gives 20, enough to pay all 20 in one step and leave 0 points.
            if ((j = (int)(experienceProgress * getXpNeededForNextLevel())) >= xp) {
                setExperiencePoints(j - xp);
                xp = 0;
            }
            else {
                // Not enough in the current level, e.g. progress 0.25 of 40 gives 10: those 10 are
                // paid, the level drops by one, points are set from xpToReachLevel for the new
                // level, and the loop pays the remaining 10.
                xp -= j;
                setExperienceLevels(experienceLevel - 1);
                setExperiencePoints(PlayerExtensions.xpToReachLevel(experienceLevel));
            }
        }

        ((ExotelMineAccess)level()).addExperienceToMineCrafter(20);

        return true;
    }

    @Override
    public SkyEffectsState createModCommonSpawnInfo(ServerLevel level) {
        // Uses the attached grid's id when there is one, otherwise the id from
        // getReloadAttachedGrid; the mine flag, unlocked and active effects and the skybox all
        // come from the destination level, not the player's current one.
        return new SkyEffectsState(getAttachedGrid() != null ? getAttachedGrid().getGridId() : getReloadAttachedGrid(),
                ((GridDimension)level).isMine(), ((GridDimension) level).getUnlockedEffects(), ((GridDimension) level).getActiveEffects(),
                ((ServerThreadHost)server).getResources().getSkybox(((GridDimension)level).dimensionTypeId(), level.dimensionType().skybox()));
    }

    /**
     * Runs before vanilla initMenu syncs the slots, so the research menu already has its recipe
     * order when its contents are first sent.
     */
    @Inject(method = "initMenu", at = @At("HEAD"))
    public void initMenuMixin(AbstractContainerMenu menu, CallbackInfo ci) {
        if (menu instanceof ResearchMenu) {
            ((ResearchMenu) menu).setRecipeOrder(ExperienceCurve.computeCurve(this.level()));
            // The curve is computed again here and sent so the client screen uses the same order
            // the server menu was given.
            connection.send(new ClientboundUpdateScreenPacket(menu.getType(), ExperienceCurve.computeCurve(this.level())));
        }
    }

    /**
     * Entering a mine clears time-since-rest, restores full food and health and resets every
     * unlock in the tracker.
     */
    @Override
    public void onMineEntered() {
        stats.setValue(this, Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 0);
        this.foodData.setFoodLevel(20);
        this.setHealth(getMaxHealth());
        playerUnlocks.reset();
    }

    @Unique private boolean revisiting;

    @Override
    public boolean isRevisiting() {
        return revisiting;
    }

    @Override
    public void setRevisiting(boolean revisiting) {
        this.revisiting = revisiting;
    }

    /**
     * Items queued while away from the hub; they are handed out only when swapInventoryToHub runs.
     */
    @Unique private final List<ItemStack> pendingHubRewards = new ArrayList<>();

    @Override
    public void addHubReward(ItemStack stack) {
        pendingHubRewards.add(stack);
    }

    /**
     * Restores the hub items by index into a just-cleared inventory, clears the hub, then adds
     * queued rewards, so rewards fill free slots after the hub items.
     */
    @Override
    public void swapInventoryToHub() {
        var inv = getInventory();
        inv.clearContent();
        // Loops over the hub size, which init sets to the inventory size.
        for (int i = 0; i < hubInventory.getContainerSize(); i++) inv.setItem(i, hubInventory.getItem(i));
        hubInventory.clearContent();
        // inv.add places each reward in matching stacks or empty slots; the queue is then cleared
        // so rewards are not given twice.
        pendingHubRewards.forEach(inv::add);
        pendingHubRewards.clear();
    }

    /**
     * Reverse of swapInventoryToHub: each live slot's stack goes into the same hub slot, then the
     * live inventory is emptied.
     */
    @Override
    public void swapInventoryFromHub() {
        hubInventory.clearContent();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            var stack = getInventory().getItem(i);
            hubInventory.setItem(i, stack);
        }
        getInventory().clearContent();
    }

    /**
     * Flags the player as changing dimension before removing it with the CHANGED_DIMENSION reason,
     * dismounts it first, and then sends the client an event packet.
     */
    @Override
    public void removeAndSendPoem() {
        isChangingDimension = true;
        unRide();
        level().removePlayerImmediately((ServerPlayer)(Object)this, RemovalReason.CHANGED_DIMENSION);
        this.connection.send(new AprilGameEventPacket(AprilGameEventPacket.AEROQLOT_FLIGHT_ATTENDANT));
    }

    /**
     * Opens a LayoutMenu for a door item, built from the item's DOOR_DATA component and the
     * clicked block position, facing and door half.
     */
    @Override
    public void openDoor(ItemStack itemStack, BlockPos blockPos, Direction direction, DoubleBlockHalf doubleBlockHalf) {
        if (this.isSpectator()) {
            this.sendOverlayMessage(Component.translatable("container.spectatorCantOpen").withStyle(ChatFormatting.RED));
        }
        // Any open container other than the player's own inventory is closed first so the door
        // menu replaces it.
        if (this.containerMenu != this.inventoryMenu) {
            this.closeContainer();
        }

        // Advances containerCounter, which the new menu then uses as its container id.
        this.nextContainerCounter();
        DoorData doorData;
        List attachments;
        List offers;
        // Without DOOR_DATA the menu gets no attachments and null offers; with it, each pair from
        // createOffers supplies one attachment and one offer at the same index.
        if ((doorData = itemStack.get(ModDataComponents.DOOR_DATA)) == null) {
            attachments = List.of();
            offers = null;
        }
        else {
            var doorOffers = LayoutMenu.createOffers(level(), blockPos, direction, doubleBlockHalf, doorData);
            attachments = doorOffers.stream().map(Pair::getFirst).toList();
            offers = doorOffers.stream().map(Pair::getSecond).toList();
        }

        LayoutMenu shopMenu = new LayoutMenu(this.containerCounter, this.getInventory(), ContainerLevelAccess.create(level(), blockPos), attachments, offers);
        // split(1) takes one item out of the held stack and gives it to the menu as its input.
        shopMenu.setInputStack(itemStack.split(1));
        // The open packet carries the new id and attachments and is sent before initMenu, so the
        // client has the screen open for that id when initMenu's slot sync arrives.
        this.connection.send(new OpenDoorPacket(shopMenu.containerId, attachments));
        this.initMenu(shopMenu);
        this.containerMenu = shopMenu;
    }

    @Unique
    private Optional<TeleportTransition> customRespawnTransition = Optional.empty();

    @Override
    public Optional<TeleportTransition> getCustomRespawnTransition() {
        return customRespawnTransition;
    }

    @Override
    public void setCustomRespawnTransition(Optional<TeleportTransition> transition) {
        this.customRespawnTransition = transition;
    }

    /**
     * Drops through dropSuperCraftmine and, only when ownership is kept and a non-empty item
     * entity was spawned, awards the per-item dropped stat with the stack's count and the general
     * drop stat.
     */
    @Override
    public ItemEntity dropSpecialCraftmine(ItemStack stack, boolean throwRandomly, boolean retainOwnership, boolean swingArm, Prediction prediction) {
        var itemEntity = dropSuperCraftmine(stack, throwRandomly, retainOwnership, swingArm, prediction);
        ItemStack droppedStack;
        if (retainOwnership && !(droppedStack = itemEntity != null ? itemEntity.getItem() : ItemStack.EMPTY).isEmpty()) {
            this.awardStat(Stats.ITEM_DROPPED.get(droppedStack.getItem()), stack.getCount());
            this.awardStat(Stats.DROP);
        }

        return itemEntity;
    }

    /**
     * Empty stacks drop nothing; on the client with swingArm only the arm swings; otherwise
     * createItemStackToDrop builds the entity, which is added to the level only if it is non-null.
     */
    @Unique
    public ItemEntity dropSuperCraftmine(ItemStack itemStack, boolean throwRandomly, boolean retainOwnership, boolean swingArm, Prediction prediction) {
        if (itemStack.isEmpty()) {
            return null;
        }
        else {
            // The swing is shown to others unless the action was already predicted client-side.
            if (this.level().isClientSide() && swingArm) {
                this.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, prediction != Prediction.PREDICTED);
                return null;
            }
            else {
                ItemEntity itemEntity;
                if ((itemEntity = this.createItemStackToDrop(itemStack, throwRandomly, retainOwnership)) != null) {
                    this.level().addFreshEntity(itemEntity);
                }

                return itemEntity;
            }
        }
    }

    /**
     * Runs after vanilla loading; a missing hub_items list leaves the hub as created in init,
     * revisiting defaults to false and the carry group to CarryGroup.DEFAULT.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    public void readAdditionalSaveDataMixin(ValueInput input, CallbackInfo ci) {
        ((NbtSerializable)input).toNbt().getList("hub_items")
                .ifPresent((tag) -> hubInventory.fromTag(tag, this.registryAccess()));
        revisiting = input.getBooleanOr("revisiting", false);
        setSelectedGroup(input.read(TAG_SELECTED_GROUP, CarryGroup.CODEC).orElse(CarryGroup.DEFAULT));
    }

    /**
     * Writes hub_items straight into the built tag, next to the revisiting flag and selected
     * group, under the keys readAdditionalSaveDataMixin reads back.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    public void addAdditionalSaveDataMixin(ValueOutput output, CallbackInfo ci) {
        ((TagValueOutput)output).buildResult().put("hub_items",
                hubInventory.createTag(this.registryAccess()));
        output.putBoolean("revisiting", revisiting);
        output.store(TAG_SELECTED_GROUP, CarryGroup.CODEC, getSelectedGroup());
    }

    /**
     * Runs before vanilla restoreFrom, so the new player takes the old player's hub container and
     * revisiting flag for every restore, whether or not restoreAll is set.
     */
    @Inject(method = "restoreFrom", at = @At("HEAD"))
    public void restoreFromMixinHead(ServerPlayer oldPlayer, boolean restoreAll, CallbackInfo ci) {
        hubInventory = ((HubPlayerAccess)oldPlayer).getHubInventory();
        revisiting = ((HubPlayerAccess)oldPlayer).isRevisiting();
    }

    @Override
    public ItemStackContainer getHubInventory() {
        return hubInventory;
    }

    @Unique
    private ItemStackContainer hubInventory;


    @Unique
    final Identifier MOVEMENT_BOOST = Identifier.withDefaultNamespace("movement_boost");

    /**
     * Runs before the second setHealth call in restoreFrom and reapplies all unlock rewards to the
     * new player.
     */
    @Inject(method = "restoreFrom", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;setHealth(F)V", ordinal = 1))
    public void restoreFromMixinHealth2(ServerPlayer oldPlayer, boolean restoreAll, CallbackInfo ci) {
        playerUnlocks.applyAllRewards();
    }

    /**
     * Revisiting players take the same restoreFrom branch as spectators: the check becomes true
     * when the old player is a spectator or is revisiting.
     */
    @ModifyExpressionValue(method = "restoreFrom", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;isSpectator()Z"))
    private boolean restoreFromRevisitingMixin(boolean original, ServerPlayer oldPlayer) {
        var origin = (HubPlayerAccess)oldPlayer;
        if (original || origin.isRevisiting()) return true;
        return false;
    }

    @Shadow private int lastSentExp;
    @Shadow private int containerCounter;
    @Shadow protected abstract boolean bedBlocked(BlockPos blockPos, Direction direction);
    @Shadow protected abstract boolean bedInRange(BlockPos blockPos, Direction direction);
    @Shadow protected abstract boolean acceptsSystemMessages(boolean overlay);

    /**
     * While the mod's game rule is active, sleeping is refused with an overlay message and
     * OTHER_PROBLEM, and the vanilla method does not run.
     */
    @Inject(method = "startSleepInBed", at = @At("HEAD"), cancellable = true)
    public void startSleepInBedMixin(AbstractBedBlock abstractBedBlock, BlockState blockState, BedRule bedRule, BlockPos blockPos, CallbackInfoReturnable<Either<BedSleepingProblem, Unit>> cir) {
        if (ExotelMod.isRuleActive(level().getGameRules())) {
            this.sendOverlayMessage(Component.translatable("block.minecraft.bed.no_sleep_for_you"));
            cir.setReturnValue(Either.left(BedSleepingProblem.OTHER_PROBLEM));
        }
    }

    @Shadow @Final private ServerStatsCounter stats;

    /**
     * Damage criteria fire just before death's game event, while the damage source is still at
     * hand.
     */
    @Inject(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;gameEvent(Lnet/minecraft/core/Holder;)V", shift = At.Shift.BEFORE))
    private void dieBeforeEventMixin(DamageSource damageSource, CallbackInfo ci) {
        UnlockCriteria.triggerDamage(level(), (ServerPlayer)(Object)this, damageSource);
    }

    @Shadow @Final public MinecraftServer server;
    /**
     * After the death event, a player who is not revisiting loses their mine data entry in this
     * level when the server is hardcore or the level is a mine.
     */
    @Inject(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;gameEvent(Lnet/minecraft/core/Holder;)V", shift = At.Shift.AFTER))
    private void dieAfterEventMixin(DamageSource damageSource, CallbackInfo ci) {
        if(!revisiting && (server.isHardcore() || ((GridDimension)level()).isMine())) {
            ((ExotelMineAccess)level()).getMineData().removeEntry(getUUID());
            // In hardcore the entry is also removed from the overworld's mine data.
            if (server.isHardcore()) ((ExotelMineAccess)server.overworld()).getMineData().removeEntry(getUUID());
        }
    }

    /**
     * Runs just before the vanilla Player.hurtServer call, so these effects happen before the
     * damage is applied.
     */
    @Inject(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z", shift = At.Shift.BEFORE))
    public void hurtServer(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (isActive(ExoAdvancements.creeperSpawnEgg)) {
            // With the creeper unlock active, each hurt has a 50% chance of a power-6 explosion
            // without fire, centred 1/16 of the way up the player's height.
            if (random.nextBoolean()) {
                level().explode(null, Explosion.getDefaultDamageSource(level(), this), null, getX(), getY(.0625), getZ(), 6.f, false, Level.ExplosionInteraction.MOB);
            }
        }

        // Under the lead modifier the same amount is dealt as magic damage to every other player
        // in the level; the flag makes their own hurtServer calls skip this block, so damage to A
        // spreads to B and C once and does not bounce back.
        if (!relayingLeadDamage && ((GridDimension)level).isActive(ExotelBiomeModifiers.leadModifier)) {
            relayingLeadDamage = true;
            try {
                for (ServerPlayer player : level.players()) {
                    if (player != (ServerPlayer) (Object) this)
                        player.hurtServer(level, this.damageSources().magic(), amount);
                }
            } finally {
                // Cleared in finally so a throw during the relay cannot leave relaying switched
                // off for everyone.
                relayingLeadDamage = false;
            }
        }
        // Runs for every hurt, relayed or not, with the original source and amount.
        UnlockCriteria.triggerDamageAmount(level, (ServerPlayer) (Object) this, source, amount);
    }

    @Unique
    private static final String TAG_SELECTED_GROUP = "selected_group";

    /**
     * Static, so it is shared by all players: while one player relays damage, no other player's
     * hurtServer relays again.
     */
    @Unique
    private static boolean relayingLeadDamage;

    /**
     * Moves the quest between named chapters based on location, inventory, sleep and structure
     * checks; several checks can fire in the same tick, and later ones see chapters set by earlier
     * ones.
     */
    @Unique
    private void tickPotatoQuest() {
        if (!(level() instanceof ServerLevel sl)) return;
        var inventory = this.getInventory();

        if (isPotatoPlant()) ModTriggers.playerTriggerC.trigger((ServerPlayer) (Object) this);
        // Entering a village moves to in_village from intro past step 22 or leaving_village past
        // step 1.
        if (isChapterAndProgressPast("intro", 22) || isChapterAndProgressPast("leaving_village", 1)) {
            if(sl.isVillage(getOnPos())) {
                setPotatoQuestChapter("in_village");
            }
        }

        // While in the village chapter, leaving it, holding any bed or sleeping each switch the
        // chapter; if several happen in one tick the last one checked wins.
        if (isChapterAndProgressPast("in_village", 0)) {
            if (!sl.isVillage(getOnPos())) setPotatoQuestChapter("leaving_village");
            if (inventory.hasAnyMatching(stack -> stack.is(ItemTags.BEDS))) setPotatoQuestChapter("took_bed");
            if (isSleeping()) setPotatoQuestChapter("slept_in_bed");
        }
        // Both bed paths lead to meta_one, at different progress thresholds.
        if (isChapterAndProgressPast("slept_in_bed", 3) || isChapterAndProgressPast("took_bed", 1)) setPotatoQuestChapter("meta_one");

        // At meta_one step 13 the player gets paper with a lore line and the chapter moves on, so
        // the paper is given only once.
        if (isChapterAndProgressAt("meta_one", 13)) {
            var paper = new ItemStack(Items.PAPER);
            paper.set(DataComponents.LORE, new ItemLore(List.of(Component.translatable("paper.thoughts"))));
            inventory.add(paper);
            setPotatoQuestChapter("got_paper");
        }
        if (isChapterAndProgressAt("got_paper", 2)) {
            // Place an anvil in the first free spot ahead of the player, or above the player if none is free
            boolean stopPlacing = false;
            Direction dir = Direction.fromYRot(getYRot());
            // The search centre is two blocks above the block under the player and four blocks
            // ahead in the facing direction.
            var basePos = getOnPos().above(2).offset(dir.getUnitVec3i().multiply(4));
            // Walks a spiral of radius 4 around that centre and places an anvil in the first empty
            // block.
            for (BlockPos pos : BlockPos.spiralAround(basePos, 4, dir, dir.getCounterClockWise())) {
                if (level().isEmptyBlock(pos)) {
                    level().setBlockAndUpdate(pos, Blocks.ANVIL.defaultBlockState());
                    stopPlacing = true;
                    break;
                }
            }
            // If no spiral position was empty, the anvil goes two blocks above the block under the
            // player.
            if (!stopPlacing) level().setBlockAndUpdate(getOnPos().above(2), Blocks.ANVIL.defaultBlockState());
            setPotatoQuestChapter("anvil_dropped");
        }

        // At thrown_eye step 13 a written book with translated title, author and three pages is
        // added, and the chapter changes so it is given once.
        if (isChapterAndProgressAt("thrown_eye", 13)) {
            var book = new ItemStack(Items.WRITTEN_BOOK);
            book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                    Filterable.passThrough(Component.translatable("potato.quest.book.title").getString()),
                    Component.translatable("potato.quest.book.author").getString(),
                    0,
                    List.of(
                            Filterable.passThrough(Component.translatable("potato.quest.book.page.0")),
                            Filterable.passThrough(Component.translatable("potato.quest.book.page.1")),
                            Filterable.passThrough(Component.translatable("potato.quest.book.page.2"))
                    ),
                    false
            ));
            inventory.add(book);
            setPotatoQuestChapter("got_book");
        }

        // The portal counts as found within Manhattan distance 16 of the stored position, using
        // the player's on-position with Y set to 0; e.g. stored (100, 0, 100) and player at (108,
        // 64, 105) gives 8 + 0 + 5 = 13.
        if ((isChapterAndProgressPast("thrown_eye", 0) || isChapterAndProgressPast("got_book", 0)) &&
                entityData.get(getDataFoundPotatoPortal()).isPresent() &&
                entityData.get(getDataFoundPotatoPortal()).get()
                        .distManhattan(this.getOnPos().atY(0)) < 16) {
            setPotatoQuestChapter("found_portal");
        }

        // The potato village chapter needs the dimension chapter past step 10, a potato level and
        // a village at the player's position.
        if (isChapterAndProgressPast("dimension", 10) && ((ModBlockGetter)sl).isPotato() && sl.isVillage(getOnPos())) {
            setPotatoQuestChapter("potato_village");
        }

        // Same distance-16 test as for the portal, against the stored colosseum position.
        if (isChapterAndProgressPast("thrown_eye_part_two", 3) && entityData.get(getDataFoundColloseum()).isPresent() &&
                entityData.get(getDataFoundColloseum()).get()
                        .distManhattan(this.getOnPos().atY(0)) < 16) {
            setPotatoQuestChapter("found_colosseum");
        }

        // Inside means the player's on-position lies in a structure piece matching structureTag1.
        if (isChapterAndProgressPast("found_colosseum", 2) &&
                sl.structureManager().getStructureWithPieceAt(this.getOnPos(), ExotelcraftTags.structureTag1).isValid()) {
            setPotatoQuestChapter("inside_colosseum");
        }

        if (isChapterAndProgressAt("inside_colosseum", 3)) {
            inventory.add(new ItemStack(Items.WOODEN_SWORD));
            setPotatoQuestChapter("got_sword");
        }

        // Reaching step 13 of got_sword sets progress back to 1.
        if (isChapterAndProgressAt("got_sword", 13)) {
            setPotatoQuestChapterAndProgress("got_sword", 1);
        }

        // Holding the staff item switches to got_staff unless the chapter is already got_staff or
        // composted_staff, so the chapter is not reset every tick.
        if (inventory.hasAnyOf(Set.of(ModItems.fullChanceCompostableItem)) && !(getPotatoQuestChapterAndProgress().getFirst().equals("composted_staff") || getPotatoQuestChapterAndProgress().getFirst().equals("got_staff"))) {
            setPotatoQuestChapter("got_staff");
        }
        // Awards the ZOMBIE_DISTANCE stat on every tick the player is a potato plant until the
        // quest-completed flag is set.
        if (isPotatoPlant() && !entityData.get(getDataPotatoQuestCompleted()))
            ((ServerPlayer)(Object)this).awardStat(ExotelStats.ZOMBIE_DISTANCE);
        // The quest is marked completed at composted_staff step 5.
        if (isChapterAndProgressAt("composted_staff", 5)) {
            entityData.set(getDataPotatoQuestCompleted(), true);
        }
    }

    /**
     * Sends the message as a scaled, optionally bold overlay only if overlay system messages are
     * accepted.
     */
    @Override
    public void exotelcraft$sendSystemMessageWithScaleOrMega(Component message, float scale, boolean bold) {
        if (this.acceptsSystemMessages(true)) {
            OverlayMessagePacket meow = new OverlayMessagePacket(message, scale, bold);
            // If the send fails, the fallback is a red not-delivered chat message quoting the
            // text, cut to 256 characters and coloured yellow; when chat messages are not
            // accepted, null is returned and no fallback is sent.
            this.connection.send(meow, PacketSendListener.exceptionallySend(() -> {
                if (this.acceptsSystemMessages(false)) {
                    Component component = Component.literal(message.getString(256)).withStyle(ChatFormatting.YELLOW);
                    return new ClientboundSystemChatPacket(Component.translatable("multiplayer.message_not_delivered", component).withStyle(ChatFormatting.RED), false);
                } else {
                    return null;
                }
            }));
        }
    }

}
