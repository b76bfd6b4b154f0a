/*
 * Checks the village collection and TradingVillager behaviour against ServerLevel subclasses whose
 * block and sky queries are overridden to describe a fixed scene. One test reads
 * ServerLevelMixin's hooks through reflection and their compiled invocations to check the order of
 * their calls. The others drive the collection, the villager's AI step and its goals directly.
 * Where a test uses the collection, it creates it from the level's data storage, gives it the
 * level and sets it on the level before any villager steps.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import net.dorrotix.exotelcraft.mixin.server.level.ServerLevelMixin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The old villager (ModEntities.ROAMER) and its village collection. ServerLevelMixin makes the collection
// from the level's data storage when the level is made and ticks it with the level; LevelMixin holds it for
// TradingVillager and its goals. Mixins are not applied here, so the level below carries LevelMixin's field and the
// test runs ServerLevelMixin's two hooks' steps itself.
class VillageCollectionTest {
    /**
     * The single door position. Its z of 0 is also the boundary canSeeSky uses, so only positions
     * with z below 0, north of the door, see the sky.
     */
    private static final BlockPos DOOR = new BlockPos(0, 64, 0);
    /**
     * Registered once under a test id so the block has a built-in registry holder; the villager
     * test binds the wooden-doors tag to that holder before any scan runs.
     */
    private static final Block WOODEN_DOOR = Registry.register(BuiltInRegistries.BLOCK, "exotelcraft:village_test_door",
            new CustomDoorBlock(null, BlockBehaviour.Properties.of()));

    // One wooden door facing north, with open sky north of it only: the scan takes it for a house's door.
    static class VillageLevel extends ServerLevel implements GridDimension {
        /**
         * Backs getVillageCollection and setVillageCollection, and stays null until a test sets
         * it.
         */
        VillageDoorData villageCollection;

        VillageLevel() {
            // Uses Level.OVERWORLD as the dimension key and seed 0; every other dependency is null
            // or an empty registry access.
            super(new MinecraftServer(null, null, null, new WorldStem(null, null, new LayeredRegistryAccess<>(List.of()), null),
                    Optional.empty(), Proxy.NO_PROXY, null, null, null, false, null) {}, null, Level.OVERWORLD, null, null, null, false, 0L);
        }

        /**
         * Every position except DOOR is air, so DOOR is the only door block in the level.
         */
        @Override public BlockState getBlockState(BlockPos pos) { return (pos.equals(DOOR) ? WOODEN_DOOR : Blocks.AIR).defaultBlockState(); }
        /**
         * True only for z below 0: (0, 64, -1) sees sky and (0, 64, 1) does not. That one open
         * side is what lets the door read as a house door facing north.
         */
        @Override public boolean canSeeSky(BlockPos pos) { return pos.getZ() < DOOR.getZ(); }
        @Override public VillageDoorData getVillageCollection() { return villageCollection; }
        @Override public void setVillageCollection(VillageDoorData data) { villageCollection = data; }
        /**
         * The GridDimension members return null or an empty list, or do nothing, so grid, sound
         * and recipe calls have no effect here.
         */
        @Override public Grid getGrid(UUID uuid) { return null; }
        @Override public Iterable<? extends Grid> getGrids() { return List.of(); }
        @Override public void playDelayedSound(int delay, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
        @Override public void playSoundSequence(double x, double y, double z, Consumer<DelayedSoundPlayer> consumer) {}
        @Override public SingleInputSetProvider2 modRecipeAccess() { return null; }
    }

    // What a hook on ServerLevel runs: its target and the methods it calls, in order.
    private static List<String> hook(String name, Class<?>... parameters) throws Exception {
        // getDeclaredMethod throws NoSuchMethodException if the hook's name or parameter list
        // changes, which fails the test before any comparison.
        Method method = ServerLevelMixin.class.getDeclaredMethod(name, parameters);
        // The list starts with the @Inject target names, so each expected list below begins with
        // the hooked ServerLevel method, such as <init> or tick.
        List<String> calls = new ArrayList<>(List.of(method.getAnnotation(Inject.class).method()));
        // Appends each invoke instruction's method name in bytecode order, skipping calls named
        // self, so the list ends with the hook body's outgoing calls.
        CompiledCode.code(ServerLevelMixin.class, name)
                .forEach(e -> { if (e instanceof InvokeInstruction i && !i.name().equalsString("self")) calls.add(i.name().stringValue()); });
        return calls;
    }

    @Test
    void theServerLevelMakesItsCollectionFromItsDataStorageAndTicksItWithItself() throws Exception {
        // Creation reads the data storage, computes the data if absent and attaches the level;
        // only then does it store the data on the level. The villager test repeats this order by
        // hand.
        assertEquals(List.of("<init>", "getDataStorage", "computeIfAbsent", "setLevel", "setVillageCollection"),
                hook("createVillageCollection", CallbackInfo.class));
        // Hooks ServerLevel.tick, fetches the collection from the level and ticks it.
        assertEquals(List.of("tick", "getVillageCollection", "tick"), hook("tickVillageCollection", BooleanSupplier.class, CallbackInfo.class));
    }

    @Test
    void theVillagerQueuesItsPlaceAndIsHomedInTheVillageTheCollectionScannedThereUntilItLeavesIt() {
        // The tag is bound first so the scan can recognise the door through
        // BlockTags.WOODEN_DOORS.
        WOODEN_DOOR.builtInRegistryHolder().bindTags(List.of(BlockTags.WOODEN_DOORS));
        VillageLevel level = new VillageLevel();
        // The same three steps createVillageCollection runs: computeIfAbsent, setLevel, then
        // setVillageCollection.
        VillageDoorData villages = level.getDataStorage().computeIfAbsent(VillageDoorData.TYPE);
        villages.setLevel(level);
        level.setVillageCollection(villages);

        TradingVillager villager = new TradingVillager(null, level);
        // Three blocks from the door along both x and z.
        villager.setPos(3, 64, 3);
        // Alternates one AI step with one collection tick. It stops after 121 steps or as soon as
        // the villager has a home, whichever comes first.
        for (int step = 0; step < 121 && villager.getHomePosition() == null; step++) {
            villager.customServerAiStep(level);
            villages.tick();
        }
        assertEquals(1, villages.getVillages().size());
        // With one door, the village centre is that door's position.
        assertEquals(DOOR, villages.getClosestVillage(DOOR, 0).getCenter());
        assertNull(villages.getClosestVillage(DOOR.east(40), 0), "beyond the village's radius of 32");
        // The point is 40 blocks east. That exceeds the radius of 32 alone, but not 32 + 32 = 64.
        assertNotNull(villages.getClosestVillage(DOOR.east(40), 32), "within it with the villager's margin");
        assertEquals(DOOR, villager.getHomePosition());
        // The home radius equals the village radius checked above.
        assertEquals(32, villager.getHomeRadius());

        // About 283 blocks from the door horizontally (the square root of 200² + 200²), beyond 32
        // even with the 32 margin.
        villager.setPos(200, 64, 200);
        // The same 121-step cap, now stopping once the home has been dropped.
        for (int step = 0; step < 121 && villager.hasHome(); step++) {
            villager.customServerAiStep(level);
            villages.tick();
        }
        assertFalse(villager.hasHome(), "away from every village the villager is no longer held to the old one");
    }

    @Test
    void aPlayerTheVillageHatesIsFoundByTheNameItsReputationIsKeptUnder() {
        VillageLevel level = new VillageLevel();
        // The player list is attached to the level's server so the player can be found from the
        // level.
        PlayerList players = new PlayerList(level.getServer());
        level.getServer().setPlayerList(players);
        // The profile name Steve is the key the reputations below are stored under.
        ServerPlayer steve = new ServerPlayer(null, null, new GameProfile(UUID.randomUUID(), "Steve"), null);
        players.placeNewPlayer(null, steve, CommonListenerCookie.createInitial(steve.getGameProfile(), false));
        TradingVillager villager = new TradingVillager(null, level);

        VillageSiege village = new VillageSiege(level);
        // A reputation of -20 for Steve. Both VillageSiege and IronGolemSpawner must return the
        // very same ServerPlayer, which assertSame checks by identity.
        village.addReputation("Steve", -20);
        assertSame(steve, village.findNearestHostilePlayer(villager));
        IronGolemSpawner village001 = new IronGolemSpawner(level);
        village001.addReputation("Steve", -20);
        assertSame(steve, village001.findNearestPlayer(villager));
    }

    @Test
    void aBabysPlayGoalStartedAsTheGoalSelectorStartsGoalsKeepsRunning() {
        FollowBabyGoal play = new FollowBabyGoal(new TradingVillager(null, new VillageLevel()), 0.32);
        // Calls start, then a single tick, and expects the goal to still want to continue
        // afterwards.
        play.start();
        play.tick();
        assertTrue(play.canContinueToUse(), "the goal runs its 1000 ticks, not one");
    }

    @Test
    void aWanderTargetWestAndNorthOfTheOriginLiesOverGroundTheVillagerCanStandOn() {
        // Ground only under every other column along x; the villager stands mid-block at negative x and z.
        Block open = new AirBlock(BlockBehaviour.Properties.of().noCollision().replaceable());
        VillageLevel level = new VillageLevel() {
            // Dirt at every even x and collision-free, replaceable air at odd x, whatever y or z.
            // Math.floorMod keeps negative x consistent: -21 gives 1 (air) and -20 gives 0 (dirt),
            // where % would give -1.
            @Override public BlockState getBlockState(BlockPos pos) { return (Math.floorMod(pos.getX(), 2) == 0 ? Blocks.DIRT : open).defaultBlockState(); }
        };
        TradingVillager villager = new TradingVillager(null, level);
        // -20.5 puts the villager inside column x -21, z -21, which is an air column.
        villager.setPos(-20.5, 64, -20.5);
        // Both helpers are reseeded with 1 first, so each starts from the same random sequence.
        villager.getRandom().setSeed(1L);
        Vector3d play = RandomPosHelper.findRandomPos(villager, 16, 3);
        villager.getRandom().setSeed(1L);
        Vector3d oldPlay = RandomTargetHelper.findRandomTarget(villager, 16, 3);
        // Mth.floor rounds toward negative infinity, so a target x of -19.5 maps to column -20, an
        // even dirt column.
        assertEquals(0, Math.floorMod(Mth.floor(play.x), 2));
        assertEquals(0, Math.floorMod(Mth.floor(oldPlay.x), 2));
    }

    @Test
    void aVillagerWithFoodToSpareTossesHalfItsBreadForwardToAHungryOne() {
        List<Entity> added = new ArrayList<>();
        VillageLevel level = new VillageLevel() {
            // Collects each spawned entity instead of adding it to a world, and reports success
            // because ArrayList.add returns true.
            @Override public boolean addFreshEntity(Entity entity) { return added.add(entity); }
        };
        TradingVillager giver = new TradingVillager(null, level), hungry = new TradingVillager(null, level);
        // Six bread in slot 0; half of it, three, is expected to be thrown.
        giver.getInventory().setItem(0, new ItemStack(Items.BREAD, 6));
        FoodShareGoal share = new FoodShareGoal(giver) {{ this.lookAt = hungry; }}; // what canUse picks in the game
        share.start();
        // Ten ticks after start; the first entity added is the thrown bread.
        for (int tick = 0; tick < 10; tick++) share.tick();
        ItemEntity bread = (ItemEntity) added.getFirst();
        assertEquals(3, bread.getItem().getCount());
        // A freshly made villager has yaw 0, which faces positive z, so the forward part of the
        // throw appears only on z: 0.3, with 0.1 upward.
        assertEquals(0.1, bread.getDeltaMovement().y, 1e-6);
        assertEquals(0.3, bread.getDeltaMovement().z, 1e-6, "thrown the way the villager faces");
    }
}
