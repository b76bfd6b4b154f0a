/*
 * Runs at the start of returnToWorld in the server's configuration-phase listener, before that
 * method's own body. It sends the client the world's enabled feature flags at once. It then builds
 * a registry synchronization task from the server's layered registries and the known-pack info of
 * every listed resource pack. That task is both stored in the shadowed synchronizeRegistriesTask
 * field and appended to the shadowed configurationTasks queue, so it sits ahead of anything the
 * original method body queues afterwards.
 */
package net.dorrotix.exotelcraft.mixin.server.network;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Queue;

import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.configuration.ClientboundUpdateEnabledFeaturesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.network.config.SynchronizeRegistriesTask;
import net.minecraft.server.packs.repository.KnownPack;
import net.minecraft.world.flag.FeatureFlags;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerConfigurationPacketListenerImpl.class,priority = 1)
public abstract class ServerConfigurationPacketListenerImplMixin extends ServerCommonPacketListenerImpl {
    /**
     * Vanilla field through which the listener reaches the current registry sync task;
     * queueRegistrySynchronizationTask overwrites it on each call, so only the latest task stays
     * referenced here.
     */
    @Shadow
    @Nullable
    private SynchronizeRegistriesTask synchronizeRegistriesTask;

    @Shadow protected abstract void finishCurrentTask(ConfigurationTask.Type key);

    /**
     * Pending configuration tasks; add appends to the tail, so a task queued here runs after tasks
     * already waiting and before those queued later.
     */
    @Shadow @Final private Queue<ConfigurationTask> configurationTasks;

    @Shadow @Final private GameProfile gameProfile;

    @Shadow private ClientInformation clientInformation;

    @Shadow @Final private static Logger LOGGER;

    @Shadow @Final private static Component DISCONNECT_REASON_INVALID_DATA;

    /**
     * Exists only so the class compiles against the superclass's constructor; the mixin's members
     * are merged into the target, and this body is not what builds the listener.
     */
    public ServerConfigurationPacketListenerImplMixin(MinecraftServer minecraftServer, Connection connection, CommonListenerCookie cookie) {
        super(minecraftServer, connection, cookie);
    }

    /**
     * Sends the feature-flag packet immediately, while the sync task only runs when the queue
     * reaches it, so the client has the enabled features before it gets any registry data from
     * that task.
     */
    @Unique
    private void queueRegistrySynchronizationTask() {
        LayeredRegistryAccess<RegistryLayer> layeredregistryaccess = this.server.registries();
        // flatMap over each pack's optional known-pack info drops packs that have none, so the
        // list holds one entry per known pack and is empty when no pack is known.
        List<KnownPack> list = this.server.getResourceManager().listPacks().flatMap((pack) -> {
            return pack.location().knownPackInfo().stream();
        }).toList();
        this.send(new ClientboundUpdateEnabledFeaturesPacket(FeatureFlags.REGISTRY.toNames(this.server.getWorldData().enabledFeatures())));
        this.synchronizeRegistriesTask = new SynchronizeRegistriesTask(list, layeredregistryaccess);
        this.configurationTasks.add(this.synchronizeRegistriesTask);
    }

    /**
     * A HEAD injection that does not cancel, so the original returnToWorld body still runs in full
     * after the task is queued.
     */
    @Inject(method = "returnToWorld", at = @At("HEAD"))
    public void returnToWorldMixin(CallbackInfo c) {
        queueRegistrySynchronizationTask();
    }
}
