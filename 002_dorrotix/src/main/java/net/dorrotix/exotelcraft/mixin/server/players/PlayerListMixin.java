/*
 * Adds PlayerBridge services to the server player list and hooks several of its methods.
 * findPlayer builds a poll snapshot packet for one player. The bridge respawn calls the shadowed
 * respawn, swaps the player's boots and plays blast effects. openMenu pushes slot layouts to
 * players in a given menu. A per-UUID map of PlayerAdvancementTracker is shared state:
 * getPlayerData fills it lazily, and save, remove and the HEAD reload hook only act on it while
 * ExotelMod.isRuleActive is true. reloadResources gets two hooks: trackers reset at HEAD, and a
 * recipe-set packet goes to every online player at TAIL.
 */
package net.dorrotix.exotelcraft.mixin.server.players;

import com.google.common.collect.Maps;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.SingleInputSetProvider;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.PlayerAdvancementTracker;
import net.dorrotix.exotelcraft.UpdateRecipesPacket;
import net.dorrotix.exotelcraft.OptionsSection;
import net.dorrotix.exotelcraft.VoteTally;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ServerVoteStorage;
import net.dorrotix.exotelcraft.ClientboundBulkVoteInfoPacket;
import net.dorrotix.exotelcraft.MenuHooks;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.ServerThreadHost;
import net.dorrotix.exotelcraft.CustomSounds;
import net.dorrotix.exotelcraft.LevelResources;
import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.VoteSlot;
import net.dorrotix.exotelcraft.ScreenUpdatePacket;
import net.minecraft.core.Holder;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerList.class)
public abstract class PlayerListMixin implements PlayerBridge {

    /**
     * Live list of online players that the reload broadcast and openMenu walk through.
     */
    @Shadow
    @Final private List<ServerPlayer> players;

    /**
     * Shadowed core respawn; the bridge respawn below delegates to it, and the redirect further
     * down runs inside it.
     */
    @Shadow public abstract ServerPlayer respawn(ServerPlayer serverPlayer, boolean bl, Entity.RemovalReason removalReason);

    @Shadow public abstract MinecraftServer getServer();

    @Shadow @Final private MinecraftServer server;
    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;

    /**
     * Returns a packet without sending it. It holds every stored poll in client view, plus only
     * this player's own votes. The first constructor argument is always true.
     */
    @Override
    public ClientboundBulkVoteInfoPacket findPlayer(UUID playerUuid) {
        // Assumes the server object also implements ServerThreadHost; otherwise the cast throws
        // ClassCastException.
        ServerThreadHost host = (ServerThreadHost)server;

        ServerVoteStorage savedData = host.getWorldSettings();
        HashMap<UUID, OptionsSection> allPolls = new HashMap<>();

        savedData.visitVotes(((uuid, poll) -> {
            allPolls.put(uuid, poll.toClientView());
        }));


        HashMap<VoteSlot, VoteTally> votes = new HashMap<>();
        // Each vote the player cast becomes a tally with that player as its only voter. For
        // example, choice c in slot s maps s to a single-voter tally for c.
        savedData.visitPlayerVotes(playerUuid, (sectionId, choice) -> votes.put(sectionId, VoteTally.createSingle(playerUuid, choice)));


        ClientboundBulkVoteInfoPacket packet = new ClientboundBulkVoteInfoPacket(true, allPolls, votes);

        return packet;
    }

    @Override
    public ServerPlayer respawn(ServerPlayer serverPlayer) {
        // Calls the core respawn with true and CHANGED_DIMENSION. All later steps use the
        // returned, new player object, not the argument.
        ServerPlayer respawnedPlayer = respawn(serverPlayer,true, Entity.RemovalReason.CHANGED_DIMENSION);

        // A fresh source on each call. Gaussian times 0.3 gives small horizontal push parts; a
        // draw of 1.0 gives 0.3.
        RandomSource randomSource = RandomSource.create();
        double x =  randomSource.nextGaussian() * 0.3;
        double z = randomSource.nextGaussian() * 0.3;

        double xx = respawnedPlayer.position().x();
        // The blast is centred one block above the respawned player's feet.
        double yy = respawnedPlayer.position().y()+1;
        double zz = respawnedPlayer.position().z();
        SimpleParticleType smk = ParticleTypes.SMOKE;
        SimpleParticleType v = ModParticles.fourthParticle;
        Holder<SoundEvent> vu = CustomSounds.customSoundHolder03;


        ItemStack feet = respawnedPlayer.getItemBySlot(EquipmentSlot.FEET);
        // Existing boots are dropped into the world at height offset 2 before the slot is
        // overwritten, so they are not lost by setItemSlot below.
        if(feet != ItemStack.EMPTY){
            respawnedPlayer.spawnAtLocation(respawnedPlayer.level(),feet,2);
        }
        respawnedPlayer.setItemSlot(EquipmentSlot.FEET, ModItems.respawnFeetItem.getDefaultInstance());
        // Radius 2 with ExplosionInteraction.NONE, so no blocks are broken and no fire is placed.
        // Smoke and the mod particle are the small and large particles, and the block-particle
        // list is empty.
        respawnedPlayer.level().explode(null,null,null,xx,yy,zz,2.0F,false, Level.ExplosionInteraction.NONE,smk,v, WeightedList.of(),vu);
        // Sent only to this player, with radius 0 and no affected blocks. The Optional vector (x,
        // 5, z) is the knockback the client applies: mostly upward, with a slight random sideways
        // push.
        respawnedPlayer.connection.send(new ClientboundExplodePacket(new Vec3(respawnedPlayer.position().x, respawnedPlayer.position().y, respawnedPlayer.position().z),0,0,Optional.of(new Vec3(x,5,z)),smk,vu, WeightedList.of()));
        // A null player argument means everyone in range hears it, the respawned player included.
        respawnedPlayer.level().playSound(null,respawnedPlayer.blockPosition(),CustomSounds.customSound42, SoundSource.PLAYERS);
        return respawnedPlayer;
    }

    @Inject(method = "reloadResources",at = @At("TAIL"))
    public void reloadPoisonousPotatoCutterRecipes(CallbackInfo ci){
        RecipeManager recipeManager = this.server.getRecipeManager();
        UpdateRecipesPacket packet = new UpdateRecipesPacket(((SingleInputSetProvider)recipeManager).getSingleInputSet());

        for (ServerPlayer serverPlayer : players) {
            serverPlayer.connection.send(packet);
        }
    }

    @Unique
    private ServerGamePacketListenerImpl packetListener;

    /**
     * Cache of trackers keyed by player UUID. Entries are created only in getPlayerData and
     * removed only by removeMixin.
     */
    @Unique private final Map<UUID, PlayerAdvancementTracker> unlocksByUuid = Maps.newHashMap();


    @Override
    public PlayerAdvancementTracker getPlayerData(ServerPlayer player) {
        UUID uUID = player.getUUID();
        MinecraftServer minecraftServer = player.level().getServer();
        PlayerAdvancementTracker serverPlayerUnlocks = this.unlocksByUuid.get(uUID);
        if (serverPlayerUnlocks == null) {
            Path path = minecraftServer.getWorldPath(LevelResources.PLAYER_ADVANCEMENTS_DIR).resolve(uUID + ".json");
            serverPlayerUnlocks = new PlayerAdvancementTracker(minecraftServer.getFixerUpper(), (PlayerList)(Object)this, path, player);
            this.unlocksByUuid.put(uUID, serverPlayerUnlocks);
        }

        serverPlayerUnlocks.setPlayer(player);
        return serverPlayerUnlocks;
    }

    @Override
    public void openMenu(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> slotTypes) {
        for (ServerPlayer  player : this.players) {
            MenuHooks t = ((MenuHooks)player.containerMenu);
            if (t.getMenuType() == menuType) {
                ((MenuHooks) player.containerMenu).setSlotIndices(slotTypes);
                player.connection.send(new ScreenUpdatePacket(menuType,slotTypes));
            }
        }
    }
    /**
     * Replaces the respawn-position lookup inside the core respawn. A custom transition set on the
     * player wins. orElseGet means the original lookup, and any spawn-block use, only happens when
     * no custom transition is present.
     */
    @Redirect(method = "respawn(Lnet/minecraft/server/level/ServerPlayer;ZLnet/minecraft/world/entity/Entity$RemovalReason;)Lnet/minecraft/server/level/ServerPlayer;", at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;findRespawnPositionAndUseSpawnBlock(ZLnet/minecraft/world/level/portal/TeleportTransition$PostTeleportTransition;)Lnet/minecraft/world/level/portal/TeleportTransition;"
            ))
    private TeleportTransition useCustomRespawnTransition(
            ServerPlayer player,
            boolean inBed,
            TeleportTransition.PostTeleportTransition finalizeVelocity
    ) {
        HubPlayerAccess ext = (HubPlayerAccess) player;
        Optional<TeleportTransition> custom = ext.getCustomRespawnTransition();

        return custom.orElseGet(() -> player.findRespawnPositionAndUseSpawnBlock(inBed, finalizeVelocity));
    }


    @Inject(method = "save", at = @At("TAIL"))
    public void saveMixin(ServerPlayer serverPlayer, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(getServer().getWorldData().getGameRules())) {
            PlayerAdvancementTracker serverPlayerUnlocks = this.unlocksByUuid.get(serverPlayer.getUUID());
            if (serverPlayerUnlocks != null) {
                serverPlayerUnlocks.save();
            }
        }
    }

    /**
     * Runs just before the third Map.remove call in PlayerList.remove (ordinal 2). While the rule
     * is inactive, the cache entry stays after the player leaves.
     */
    @Inject(
            method = "remove",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/Map;remove(Ljava/lang/Object;)Ljava/lang/Object;",
                    ordinal = 2 // third Map.remove call in PlayerList.remove
            )
    )
    public void removeMixin(ServerPlayer serverPlayer, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(getServer().getWorldData().getGameRules())) {
            UUID uUID = serverPlayer.getUUID();
            this.unlocksByUuid.remove(uUID);
        }
    }

    @Inject(method = "reloadResources", at = @At("HEAD"))
    public void reloadResourcesMixin(CallbackInfo ci) {
        if (ExotelMod.isRuleActive(getServer().getWorldData().getGameRules())) {
            for (PlayerAdvancementTracker serverPlayerUnlocks : this.unlocksByUuid.values()) {
                serverPlayerUnlocks.reset();
            }
        }
    }
}
