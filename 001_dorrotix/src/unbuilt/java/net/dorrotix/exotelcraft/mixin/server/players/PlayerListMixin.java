/*
 * Extends the server's player list with mod features: vote snapshot packets, a respawn with
 * explosion effects, per-player unlock records, menu data sync, scaled overlay broadcasts, and
 * sending cutter recipes after reloads. The unlocks map is filled lazily by getPlayerUnlocks.
 * Hooks on save, reloadResources and remove then save, reload and evict its entries, but only
 * while GameRuleChecks.isRuleActive reports true. The respawn redirect lets a player's stored
 * custom transition replace the vanilla spawn-position lookup, and sproutRespawn goes through that
 * same respawn path.
 */
package net.dorrotix.exotelcraft.mixin.server.players;

import com.google.common.collect.Maps;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.dorrotix.exotelcraft.ClientboundVoteReloadPacket;
import net.dorrotix.exotelcraft.ClientboundContainerMenuDataPacket;
import net.dorrotix.exotelcraft.VoteEntry;
import net.dorrotix.exotelcraft.PlayerListExtension;
import net.dorrotix.exotelcraft.VoteStorage;
import net.dorrotix.exotelcraft.ServerPlayerExtension;
import net.dorrotix.exotelcraft.ClientboundPoisonousPotatoCutterRecipesPacket;
import net.dorrotix.exotelcraft.ModLevelResources;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.GameRuleChecks;
import net.dorrotix.exotelcraft.VoteStorageHolder;
import net.dorrotix.exotelcraft.ModSounds;
import net.dorrotix.exotelcraft.PlayerUnlocks;
import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.RecipeManagerExtension;
import net.dorrotix.exotelcraft.ContainerMenuExtension;
import net.minecraft.core.Holder;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.SimpleExplosionDamageCalculator;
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
public abstract class PlayerListMixin implements PlayerListExtension {
	@Shadow
	@Final
	private List<ServerPlayer> players;
	@Shadow
	@Final
	private MinecraftServer server;
	@Shadow
	@Final
	private LayeredRegistryAccess<RegistryLayer> registries;
	/**
	 * Calling this vanilla method from sproutRespawn means the redirect further down applies to
	 * that respawn as well.
	 */
	@Shadow
	public abstract ServerPlayer respawn(ServerPlayer serverPlayer, boolean bl, Entity.RemovalReason removalReason);


	@Shadow
	public abstract MinecraftServer getServer();

	@Override
	public ClientboundVoteReloadPacket createVoteReloadPacket(UUID uuid) {
		VoteStorage voteStorage = ((VoteStorageHolder) this.server).getVoteStorage();
		Map candidataeCount = new HashMap();
		voteStorage.forEachCandidate((identifier, candidate) -> candidataeCount.put(identifier, candidate.getTally()));
		Map myVote = new HashMap();
		voteStorage.forEachVote(uuid, (identifier, integer) -> myVote.put(identifier, VoteEntry.create(uuid, integer)));
		return new ClientboundVoteReloadPacket(true, candidataeCount, myVote);
	}


	@Override
	public ServerPlayer sproutRespawn(ServerPlayer serverPlayer) {
		ServerPlayer newP = respawn(serverPlayer,true, Entity.RemovalReason.CHANGED_DIMENSION);
		RandomSource randomSource;
		// d and d2 are Gaussian samples scaled by 0.3, so a sample of 1.0 gives 0.3; they become
		// small random sideways parts of the knockback vector sent below.
		double d = (randomSource = RandomSource.create()).nextGaussian() * 0.3;
		double d2 = randomSource.nextGaussian() * 0.3;
		double x = newP.position().x();
		// The explosion is centred one block above the player's feet.
		double y = newP.position().y()+1;
		double z = newP.position().z();
		SimpleParticleType simpleParticleType = ParticleTypes.SMOKE;
		SimpleParticleType simpleParticleType2 = ModParticles.sproutExplosion;
		Holder.Reference<SoundEvent> reference = ModSounds.sproutExplosionSound;
		ItemStack stack = newP.getItemBySlot(EquipmentSlot.FEET);
		// A feet item other than the EMPTY instance is dropped with a 2.0 vertical offset before
		// the slot is overwritten with the cutter.
		if (stack!=ItemStack.EMPTY){
			newP.spawnAtLocation(newP.level(),stack,2.0F);
		}
		newP.setItemSlot(EquipmentSlot.FEET, ModItems.poisonousPotatoCutter.getDefaultInstance());
		// The calculator is built with false, false and a knockback of 0, and the interaction is
		// NONE with no fire. The server-side explosion therefore gives effects and sound only.
		newP.level().explode(null, null, new SimpleExplosionDamageCalculator(false, false, Optional.of(0.0F), Optional.empty()), x, y, z, 2.0F, false, Level.ExplosionInteraction.NONE, simpleParticleType, simpleParticleType2, WeightedList.of(), reference);
		// This packet goes to the respawned player alone. Its optional vector is the client-side
		// knockback: 5 upward plus the random d and d2 sideways.
		newP.connection.send(new ClientboundExplodePacket(new Vec3(newP.position().x,newP.position().y,newP.position().z), 0.0F, 0, Optional.of(new Vec3(d, 5.0F, d2)), simpleParticleType, reference, WeightedList.of(),false));
		// A null player here means the sound is sent to every nearby listener, including the
		// respawned player.
		newP.level().playSound(null, newP.blockPosition(), ModSounds.sproutRespawnSound, SoundSource.PLAYERS);
		return newP;
	}

	@Inject(method = "reloadResources", at = @At("TAIL"))
	public void reloadPoisonousPotatoCutterRecipes(CallbackInfo ci) {
		RecipeManager recipeManager = this.server.getRecipeManager();
		ClientboundPoisonousPotatoCutterRecipesPacket clientboundPlayerContractPacket = new ClientboundPoisonousPotatoCutterRecipesPacket(((RecipeManagerExtension)recipeManager).getSynchronizedPoisonousPotatoCutterRecipes());

		for (ServerPlayer serverPlayer : this.players) {
			serverPlayer.connection.send(clientboundPlayerContractPacket);
		}

	}

	@Override
	public PlayerUnlocks getPlayerUnlocks(ServerPlayer player) {
		UUID uuid = player.getUUID();
		MinecraftServer server = player.level().getServer();
		PlayerUnlocks playerUnlocks = unlocks.get(uuid);
		if (playerUnlocks == null) {
			Path unlockFile = server.getWorldPath(ModLevelResources.RESOURCE_F).resolve(uuid.toString() + ".json");
			playerUnlocks = new PlayerUnlocks(server.getFixerUpper(), (PlayerList) (Object) this,unlockFile, player);
			this.unlocks.put(uuid, playerUnlocks);
		}
		playerUnlocks.bindPlayer(player);
		return playerUnlocks;
	}

	@Unique
	private ServerGamePacketListenerImpl gamePacketListener;
	/**
	 * Per-player unlock records keyed by UUID. Entries are added only by getPlayerUnlocks and
	 * removed only by removeMixin.
	 */
	@Unique
	private final Map<UUID, PlayerUnlocks> unlocks = Maps.newHashMap();



	@Override
	public void syncContainerMenuData(MenuType<? extends AbstractContainerMenu> type, List<Integer> data) {
        for (ServerPlayer player : this.players) {
			if (((ContainerMenuExtension)player.containerMenu).getTypeRaw() == type) {
				((ContainerMenuExtension)player.containerMenu).syncData(data);
				player.connection.send(new ClientboundContainerMenuDataPacket(type,data));
			}
		}

    }

	@Redirect(
			method = "respawn(Lnet/minecraft/server/level/ServerPlayer;ZLnet/minecraft/world/entity/Entity$RemovalReason;)Lnet/minecraft/server/level/ServerPlayer;",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/server/level/ServerPlayer;findRespawnPositionAndUseSpawnBlock(ZLnet/minecraft/world/level/portal/TeleportTransition$PostTeleportTransition;)Lnet/minecraft/world/level/portal/TeleportTransition;"
			)
	)
	private TeleportTransition useCustomRespawnTransition(ServerPlayer instance, boolean keepAllPlayerData, TeleportTransition.PostTeleportTransition postTransition) {
		TeleportTransition customTransition = ((ServerPlayerExtension)instance).getCustomRespawnTransition().orElse(null);
		if (customTransition != null) {
			return customTransition;
		}
		return instance.findRespawnPositionAndUseSpawnBlock(keepAllPlayerData, postTransition);
	}

	@Inject(method = "save",at = @At("TAIL"))
	public void saveMixin(ServerPlayer serverPlayer, CallbackInfo ci) {
		if (GameRuleChecks.isRuleActive(getServer().getGameRules())) {
			UUID uuid = serverPlayer.getUUID();
			PlayerUnlocks playerUnlocks = this.unlocks.get(uuid);
			if (playerUnlocks!=null) {
				playerUnlocks.save();
			}
		}
	}

	@Inject(method = "remove", at = @At(value = "INVOKE", target = "Ljava/util/Map;remove(Ljava/lang/Object;)Ljava/lang/Object;",ordinal = 2))
	public void removeMixin(ServerPlayer serverPlayer, CallbackInfo ci) {
		if (GameRuleChecks.isRuleActive(getServer().getGameRules())) {
			UUID uuid = serverPlayer.getUUID();
			this.unlocks.remove(uuid);
		}
	}

	@Inject(method = "reloadResources",at = @At("HEAD"))
	public void reloadResourcesMixin(CallbackInfo ci){
		if (GameRuleChecks.isRuleActive(getServer().getGameRules())){
			Iterator<PlayerUnlocks> iter = this.unlocks.values().iterator();
			while (iter.hasNext()) {
				PlayerUnlocks playerUnlocks = iter.next();
				playerUnlocks.reload();
			}
		}
	}

	@Override
	public void exotelcraft$broadcastOverlaySystemMessageWithScaleOrMega(Component message, float scale,boolean vec) {
		this.broadcastOverlaySystemMessageWithScaleOrMega(message, serverPlayer -> message,scale, vec);
	}

	@Unique
	public void broadcastOverlaySystemMessageWithScaleOrMega(Component message, Function<ServerPlayer, Component> playerMessageFactory,float scale, boolean vec) {
		this.server.sendSystemMessage(message);

		for (ServerPlayer serverPlayer : this.players) {
			Component component = playerMessageFactory.apply(serverPlayer);
			if (component != null) {
				((ServerPlayerExtension)serverPlayer).exotelcraft$sendSystemMessageWithScaleOrMega(component,scale,vec);
			}
		}
	}
}
