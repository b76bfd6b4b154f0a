package net.dorrotix.exotelcraft.mixin.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.DelayedSoundPlayer;
import net.dorrotix.exotelcraft.DelayedSoundQueue;
import net.dorrotix.exotelcraft.DimensionData;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ExotelMineAccess;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.HouseForcer;
import net.dorrotix.exotelcraft.LevelStemAccess;
import net.dorrotix.exotelcraft.MineData;
import net.dorrotix.exotelcraft.ModChunkGenerator;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.PotionRecipe;
import net.dorrotix.exotelcraft.SoundSequencePacket;
import net.dorrotix.exotelcraft.Unlockable;
import net.dorrotix.exotelcraft.ServerThreadHost;
import net.dorrotix.exotelcraft.VillageDoorData;
import net.dorrotix.exotelcraft.WitherSpawnFinder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The craftmine state of a server level. Unlocked effects, unlocked and won special mines and the mine crafter's
 * level and experience live in the server's save storage (DimensionData); the special mine of a level comes from its
 * level stem; mine records are kept per level. The old villagers' village collection (VillageDoorData) lives in the
 * level's data storage: made with the level, held by LevelMixin, ticked with the level.
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin implements ExotelMineAccess {

    /**
     * One per level object, created with it. Unlike the unlock state, it is not reached through
     * the server.
     */
    @Unique private final MineData mineData = new MineData();
    @Unique private final HouseForcer houseForcer = new HouseForcer();
    /**
     * Null until getWitherForcer first creates it.
     */
    @Unique private WitherSpawnFinder witherForcer;
    /**
     * Set only by handleMineWin and never cleared here. isMineCompleted and isMineWon both read
     * it.
     */
    @Unique private boolean mineWon;

    @Unique
    private ServerLevel self() {
        return (ServerLevel) (Object) this;
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void createVillageCollection(CallbackInfo ci) {
        // The collection is either loaded from the data storage or made new. Either way it gets
        // its level here, at the end of construction, before the first tick reaches it.
        VillageDoorData villageCollection = self().getDataStorage().computeIfAbsent(VillageDoorData.TYPE);
        villageCollection.setLevel(self());
        ((GridDimension) (Object) this).setVillageCollection(villageCollection);
    }

    /**
     * At TAIL, so the village collection ticks after the level's own tick work.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void tickVillageCollection(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        ((GridDimension) (Object) this).getVillageCollection().tick();
    }

    @Unique
    private DimensionData saveStorage() {
        // The save storage belongs to the server, so every level reads and writes the same
        // unlocks, mines and experience.
        return ((ServerThreadHost) self().getServer()).getResources();
    }

    @Override
    public boolean isEffectUnlocked(Unlockable effect) {
        return saveStorage().hasFeature(effect);
    }

    @Override
    public void unlockEffect(Unlockable effect) {
        // The check keeps the feature from being added twice, so repeated unlocks do nothing.
        if (!isEffectUnlocked(effect)) saveStorage().addFeature(effect);
    }

    // Drops the effect's item marked with unitComponent, the stack the effect table consumes to unlock its effects.
    @Override
    public void dropUnlockEffect(Vec3 position, Unlockable effect, @Nullable ServerPlayer player) {
        ItemStack stack = ExotelBiomeModifiers.createTraitItem(effect, false);
        stack.set(DataComponents2.unitComponent, Unit.INSTANCE);
        self().addFreshEntity(new ItemEntity(self(), position.x, position.y, position.z, stack));
    }

    @Override
    public boolean isSpecialMineUnlocked(PotionRecipe mine) {
        return saveStorage().containsAvailable(mine);
    }

    @Override
    public void unlockSpecialMine(PotionRecipe mine) {
        // Same guard as unlockEffect: the mine is added to the available ones once.
        if (!isSpecialMineUnlocked(mine)) saveStorage().addAvailable(mine);
    }

    @Override
    public void syncContainerMenuData(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> data) {
        ((PlayerBridge) self().getServer().getPlayerList()).openMenu(menuType, data);
    }

    // Nothing describes these; they do nothing.
    @Override public void leaveForMine(BlockPos pos, boolean flag, Optional<UUID> playerId) {}
    @Override public void respawnPlayerIntoHub(ServerPlayer player, Consumer<ServerPlayer> callback) {}
    @Override public void toggledMineTravellingBlock(BlockPos pos) {}
    @Override public void dropRewards(BlockPos pos) {}
    @Override public void startEvent(ModChunkGenerator event) {}
    @Override public void teleportAllPlayersToMine(boolean flag, Optional<UUID> playerId) {}
    @Override public boolean isMineActive() { return false; }
    @Override public BlockPos getWardenArenaPos() { return BlockPos.ZERO; }

    @Override
    public MineData getMineData() {
        return mineData;
    }

    @Unique
    private Optional<LevelStemAccess> levelStem() {
        // lookupOrThrow fails if the stem registry is absent. A dimension with no stem entry gives
        // an empty Optional, and so no special mine and no active effects.
        return self().getServer().registries().compositeAccess().lookupOrThrow(Registries.LEVEL_STEM)
                .getOptional(Registries.levelToLevelStem(self().dimension()))
                .map(stem -> (LevelStemAccess) (Object) stem);
    }

    // The special mine written into this level's stem when the mine was generated.
    @Override
    public Optional<PotionRecipe> specialMine() {
        return levelStem().flatMap(LevelStemAccess::getMine);
    }

    // On a server level, GridDimension's world effects are the ones written into its stem, and its unlocked effects
    // are the save storage's (the client level gets both from the spawn info).
    public List<Unlockable> getActiveEffects() {
        // An empty list when the level has no stem.
        return levelStem().map(LevelStemAccess::getEffects).orElse(List.of());
    }

    public boolean isActive(Unlockable effect) {
        return getActiveEffects().contains(effect);
    }

    public List<Unlockable> getUnlockedEffects() {
        // A new list on each call, so callers can change it without touching the save storage.
        List<Unlockable> unlocked = new ArrayList<>();
        saveStorage().getFeatures().forEach(unlocked::add);
        return unlocked;
    }

    // GridDimension's sound sequence on the server: the queue collects the sounds and their widest range, and the
    // players within that range get them as one packet (the client level plays them out).
    public void playSoundSequence(double x, double y, double z, Consumer<DelayedSoundPlayer> consumer) {
        DelayedSoundQueue queue = new DelayedSoundQueue(x, y, z);
        consumer.accept(queue);
        // Built only after the consumer has filled the queue; building it earlier would send a
        // partial sequence.
        SoundSequencePacket packet = new SoundSequencePacket(queue.delayedSounds);
        for (ServerPlayer player : self().players()) {
            // Squared distances avoid a square root. With a range of 16, a player must be under
            // 256 squared blocks away, and one exactly at the range gets nothing.
            if (player.distanceToSqr(x, y, z) < queue.maxSoundRange * queue.maxSoundRange) player.connection.send(packet);
        }
    }

    @Override
    public boolean isMineCompleted() {
        return mineWon;
    }

    @Override
    public boolean isMineWon() {
        return mineWon;
    }

    @Override
    public int getMineCrafterLevel() {
        return saveStorage().getLevel();
    }

    @Override
    public int getMineCrafterExp() {
        return saveStorage().getExperience();
    }

    @Override
    public Optional<PotionRecipe> getNextSpecialMine() {
        // Picks with this level's random source.
        return saveStorage().pickRandomEntry(self().getRandom());
    }

    @Override
    public void addExperienceToMineCrafter(int amount) {
        saveStorage().addExperience(amount);
    }

    // The level's special mine goes to the won list ("special_mines_won") of the save storage.
    @Override
    public void handleMineWin(BlockPos pos) {
        mineWon = true;
        // specialMine() is passed as is. It is empty when the level has no stem or no mine
        // recorded.
        saveStorage().markSpent(specialMine(), true);
    }

    @Override
    public WitherSpawnFinder getWitherForcer() {
        // Created on first request, once self() can be handed to it; later calls reuse the same
        // finder.
        if (witherForcer == null) witherForcer = new WitherSpawnFinder(self());
        return witherForcer;
    }

    @Override
    public HouseForcer getHouseForcer() {
        return houseForcer;
    }
}
