/*
 * Hooks the client main class for mod startup, mod key handling, world loading, map management and
 * a custom interaction mode. The end of the constructor creates the mod and registers client
 * content. handleKeybinds gains the mod keys and, when customInteractionMode is set, a reduced
 * hotbar count, a disabled offhand swap and a right-click delay check that always fails.
 * doWorldLoad builds its integrated server through VotingMinecraftServer, with reloadWorld as a
 * callback. ClientMapManager is replaced when the level changes, ticked every client tick and shut
 * down when the game stops. In startAttack, two injectors share one boolean per call to handle
 * attacks that miss.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.mojang.serialization.Dynamic;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.dorrotix.exotelcraft.ClientMapManager;
import net.dorrotix.exotelcraft.ClientRegistry;
import net.dorrotix.exotelcraft.more.GameRendererMore;
import net.dorrotix.exotelcraft.ExotelCraftMod;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.InteractionState;
import net.dorrotix.exotelcraft.CustomMapScreen;
import net.dorrotix.exotelcraft.more.MinecraftMore;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.MultiPlayerGameModeAccess;
import net.dorrotix.exotelcraft.TextureLoadScreen;
import net.dorrotix.exotelcraft.RecipeUnlockScreen;
import net.dorrotix.exotelcraft.VoteScreen;
import net.dorrotix.exotelcraft.VotingMinecraftServer;
import net.dorrotix.exotelcraft.WorldStemLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Services;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Minecraft.class, priority = 1)
public abstract class MinecraftMixin implements MinecraftMore {

    @Shadow @Final public TextureManager textureManager;

    @Shadow public @Nullable MultiPlayerGameMode gameMode;
    @Shadow public @Nullable LocalPlayer player;
    @Shadow @Final private static Logger LOGGER;
    @Shadow public @Nullable ClientLevel level;
    @Shadow @Final private Services services;
    @Shadow @Final public Gui gui;

    @Shadow public @Nullable HitResult hitResult;

    @Shadow @Final public Options options;

    @Inject(at = @At("TAIL"), method = "<init>")
    public void initMixin(CallbackInfo callback) {
        // Runs after the client constructor finishes. It creates the mod, then registers the
        // load-screen texture with this client, then the client content, in that order.
        new ExotelCraftMod();
        TextureLoadScreen.registerTexture((Minecraft) (Object)this);
        ClientRegistry.registerClientContent();
    }

    @Inject(method = "handleKeybinds", at = @At("HEAD"))
    private void handleKeybindsExotelcraft(CallbackInfo ci) {
        // The cast requires gui.hud to implement GameRendererMore.
        GameRendererMore hud = (GameRendererMore) this.gui.hud;
        // Each while loop drains every queued press of its key, so several presses in one frame
        // each act once.
        while (ClientRegistry.keyFirst.consumeClick()) {
            this.gui.setScreen(new VoteScreen());
        }
        while (ClientRegistry.keyThird.consumeClick()) {
            // Each press lowers the dirt screen size by 5, clamped at 0; from 3, one press gives
            // 0.
            hud.setDirtScreenSize(Math.max(0, hud.getDirtScreenSize() - 5));
        }
        while (ClientRegistry.keyFourth.consumeClick()) {
            // Each press raises the size by 5, capped at 100; from 98, one press gives 100.
            hud.setDirtScreenSize(Math.min(100, hud.getDirtScreenSize() + 5));
        }
        while (ClientRegistry.keyFifth.consumeClick()) {
            // Returning exits only this injected handler. Pending keySixth presses stay queued,
            // and vanilla handleKeybinds still runs.
            if (this.player == null) return;
            // The map screen opens only if the inventory holds the mod map item, or the player is
            // in creative or spectator mode.
            if (this.player.getInventory().hasAnyOf(Set.of(ModItems.MAP_ITEM)) || this.player.isCreative() || this.player.isSpectator()) {
                this.gui.setScreen(new CustomMapScreen());
            }
        }
        while (ClientRegistry.keySixth.consumeClick()) {
            // When isRuleActive(null) is true, opens the recipe unlock screen with the unlocks
            // held by the player's connection.
            if (ExotelMod.isRuleActive(null))
                Minecraft.getInstance().gui.setScreen(new RecipeUnlockScreen(((ModVoteProvider) this.player.connection).getUnlocks()));
        }
    }

    /**
     * Replaces the MinecraftServer.spin call in doWorldLoad. The vanilla serverFactory argument is
     * not used; instead the method's own arguments and its levelLoadListener local are captured to
     * build the IntegratedServer here.
     */
    @Redirect(
            method = "doWorldLoad",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/MinecraftServer;spin(Ljava/util/function/Function;)Lnet/minecraft/server/MinecraftServer;"
            )
    )
    private MinecraftServer redirectSpinToCustomSpin(
            Function<Thread, IntegratedServer> serverFactory,
            @Local(argsOnly = true) LevelStorageSource.LevelStorageAccess access,
            @Local(argsOnly = true) PackRepository packRepository,
            @Local(argsOnly = true) WorldStem worldStem,
            @Local LevelLoadListener levelLoadListener,
            @Local(argsOnly = true) Optional<GameRules> savedDebugGameRules
    ) {
        // The cast is needed because the mixin class is not typed as Minecraft at compile time.
        Minecraft self = (Minecraft) (Object) this;

        // The factory lambda builds the IntegratedServer on the thread it is given. reloadWorld is
        // passed to the voting server as its reload callback.
        return VotingMinecraftServer.createServerThread(
                packRepository,
                worldStem,
                this::reloadWorld,
                (Thread thread) -> new IntegratedServer(
                        thread,
                        self,
                        access,
                        packRepository,
                        worldStem,
                        savedDebugGameRules,
                        this.services,
                        levelLoadListener
                )
        );
    }

    /**
     * Rebuilds a WorldStem from the current world data, serialized to an NBT tag for the given
     * UUID, which may be null. It reuses the given storage access and pack repository. Any
     * exception is logged and the existing stem is returned unchanged, so a failed reload keeps
     * the world as it was.
     */
    @Unique
    private WorldStem reloadWorld(LevelStorageSource.LevelStorageAccess levelStorageAccess, PackRepository packRepository, WorldStem worldStem, @Nullable UUID uuid) {
        try {
            ExotelMod.logIfEnabled("reloading world");
            return WorldStemLoader.load(
                    levelStorageAccess,
                    new Dynamic<>(NbtOps.INSTANCE, worldStem.worldDataAndGenSettings().data().createTag(uuid)),
                    false,
                    packRepository,
                    (Minecraft) (Object) this
            );
        } catch (Exception e) {
            LOGGER.warn("Failed to reload, returning to existing data", e);
            return worldStem;
        }
    }

    @ModifyExpressionValue(
            method = "startAttack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/BlockState;isAir()Z"
            )
    )
    private boolean exotelcraft$onStartAttackAirCheck(boolean isAir) {
        // While InteractionState has a target, an air block is reported as not air, so startAttack
        // does not take its air branch.
        if (isAir && InteractionState.hasTarget()) {
            return false;
        }
        return isAir;
    }

    @Inject(method = "setLevel", at = @At("HEAD"))
    private void exotelcraft$onSetLevel(@Nullable ClientLevel clientLevel, CallbackInfo ci) {
        // Runs before the level changes. The current manager is shut down first, and a new one is
        // created and enabled only for a non-null level. This method reads
        // ClientMapManager.instance but never assigns it.
        if (ClientMapManager.instance != null) {
            ClientMapManager.instance.shutdown();
        }

        // A null level, as when leaving a world, leaves only the shutdown of the old manager.
        if (clientLevel != null) {
            Minecraft client = (Minecraft)(Object)this;
            ClientMapManager manager = new ClientMapManager(client);
            manager.enable();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void exotelcraft$onClientTick(CallbackInfo ci) {
        // Runs at the end of each client tick, after the vanilla tick logic.
        if (ClientMapManager.instance != null) {
            ClientMapManager.instance.tick();
        }
    }

    @Inject(method = "stop", at = @At("HEAD"))
    private void exotelcraft$onGameStop(CallbackInfo ci) {
        // Shuts the map manager down before the vanilla stop logic runs.
        if (ClientMapManager.instance != null) {
            ClientMapManager.instance.shutdown();
        }
    }

    @Inject(method = "disconnectFromWorld", at = @At("HEAD"))
    private void exotelcraft$disconnectFromWorld(CallbackInfo callback) {
        // Clears every synced rule flag, the structure rule and the custom interaction mode at the
        // start of a disconnect, so none of them carry into the next world join.
        ExotelMod.getInstance().firstSyncedRule = false;
        ExotelMod.getInstance().thirdSyncedRule = false;
        ExotelMod.getInstance().fourthSyncedRule = false;
        ExotelMod.getInstance().fifthSyncedRule = false;
        ExotelMod.getInstance().sixthSyncedRule = false;
        ExotelMod.getInstance().structureRuleActive = false;
        ExotelMod.getInstance().eighthSyncedRule = false;
        ExotelMod.getInstance().customInteractionMode = false;
    }

    @WrapOperation(
            method = "startAttack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;hasMissTime()Z"
            )
    )
    private boolean conditionalHasMissTime(MultiPlayerGameMode instance,
                                           Operation<Boolean> original,
                                           @Share("attackNothingResult") LocalBooleanRef callAttackNothing) {
        // In custom mode, when the crosshair hits nothing (MISS), attackNothing is called first.
        // If it returns true, hasMissTime reports false, so the branch vanilla guards with it is
        // skipped.
        if (ExotelMod.getInstance().customInteractionMode && this.hitResult != null && this.hitResult.getType() == HitResult.Type.MISS) {
            boolean cancel = ((MultiPlayerGameModeAccess) instance).attackNothing();
            // The result is stored so that conditionallyResetAttackStrengthTicker, later in the
            // same startAttack call, can read it through the shared ref. If this branch is
            // skipped, the ref keeps its default of false.
            callAttackNothing.set(cancel);
            if (cancel) {
                return false;
            }
        }
        // Also reached when attackNothing returned false, so vanilla miss-time handling still
        // applies in that case.
        return original.call(instance);
    }

    @WrapWithCondition(
            method = "startAttack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/player/LocalPlayer;resetAttackStrengthTicker()V"
            )
    )
    private boolean conditionallyResetAttackStrengthTicker(LocalPlayer instance,
                                                           @Share("attackNothingResult") LocalBooleanRef callAttackNothing) {
        // Uses the same condition as conditionalHasMissTime. The reset is skipped only when
        // attackNothing returned true. Outside custom mode, or when the hit was not a MISS, the
        // vanilla reset always runs.
        if (ExotelMod.getInstance().customInteractionMode && this.hitResult != null && this.hitResult.getType() == HitResult.Type.MISS) {
            if (!callAttackNothing.get()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @ModifyConstant(
            method = "handleKeybinds",
            constant = @Constant(intValue = 9)
    )
    private int modifyHotbarSlotCount(int defaultValue) {
        // Replaces every int constant 9 in handleKeybinds with 8 while in custom mode. With 9 as a
        // loop bound, this drops the last hotbar key.
        if (ExotelMod.getInstance().customInteractionMode) {
            return 8;
        }
        return defaultValue;
    }

    @WrapOperation(
            method = "handleKeybinds",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/KeyMapping;consumeClick()Z"
            )
    )
    private boolean disableSwapOffhand(KeyMapping instance, Operation<Boolean> original) {
        // Wraps every consumeClick call in handleKeybinds, but only the offhand swap key is
        // changed. In custom mode all of its queued clicks are drained and false is returned, so
        // no swap happens and the presses do not build up for later.
        if (ExotelMod.getInstance().customInteractionMode && instance == this.options.keySwapOffhand) {
            while (original.call(instance)) {}
            return false;
        }
        return original.call(instance);
    }

    @ModifyExpressionValue(
            method = "handleKeybinds",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/client/Minecraft;rightClickDelay:I",
                    opcode = Opcodes.GETFIELD
            )
    )
    private int falsifyRightClickDelayCheck(int originalValue) {
        // Affects every read of rightClickDelay in handleKeybinds, not just one comparison.
        if (ExotelMod.getInstance().customInteractionMode) {
            // make this check fail even when rightClickDelay is 0
            return -1;
        }
        return originalValue;
    }

    @WrapOperation(
            method = "pickBlockOrEntity",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;handlePickItemFromBlock(Lnet/minecraft/core/BlockPos;Z)V"
            )
    )
    private void modifyPickBlock(MultiPlayerGameMode instance, BlockPos blockPos, boolean bl, Operation<Void> original, @Local(name = "blockHitResult") BlockHitResult pickBlockResult) {
        // In custom mode, the mod's handlePickItemFromBlock receives the full BlockHitResult
        // captured from the local, rather than only the block position. Otherwise the vanilla call
        // runs with its original arguments.
        if (ExotelMod.getInstance().customInteractionMode) {
            ((MultiPlayerGameModeAccess) instance).handlePickItemFromBlock(pickBlockResult, bl);
        } else {
            original.call(instance, blockPos, bl);
        }
    }
}
