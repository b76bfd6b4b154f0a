/*
 * Extends the client packet listener with handlers for the mod's own packets, adds a step after
 * vanilla entity events and replaces vanilla combat-kill handling. Vote packets feed a
 * per-connection zF_ manager and refresh an open aL_ screen, and sendVote registers a result
 * callback there before sending. Other handlers do the following: copy rule fields into the object
 * from de_.akm_(), spawn gF_ grid entities, schedule delayed sounds, open the mod's menus and
 * screens, and push world effects and sky into the level through WorldEffectsAccess. Most handlers
 * first move onto the client thread via ensureRunningOnSameThread.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Af_;
import net.dorrotix.exotelcraft.ER_;
import net.dorrotix.exotelcraft.EU_;
import net.dorrotix.exotelcraft.Er_;
import net.dorrotix.exotelcraft.Ez_;
import net.dorrotix.exotelcraft.GE_;
import net.dorrotix.exotelcraft.GP_;
import net.dorrotix.exotelcraft.aB_;
import net.dorrotix.exotelcraft.aK_;
import net.dorrotix.exotelcraft.aL_;
import net.dorrotix.exotelcraft.ax_;
import net.dorrotix.exotelcraft.cV_;
import net.dorrotix.exotelcraft.cw_;
import net.dorrotix.exotelcraft.dT_;
import net.dorrotix.exotelcraft.de_;
import net.dorrotix.exotelcraft.ds_;
import net.dorrotix.exotelcraft.eS_;
import net.dorrotix.exotelcraft.fE_;
import net.dorrotix.exotelcraft.gF_;
import net.dorrotix.exotelcraft.gb_;
import net.dorrotix.exotelcraft.gl_;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.jU_;
import net.dorrotix.exotelcraft.kT_;
import net.dorrotix.exotelcraft.lX_;
import net.dorrotix.exotelcraft.lj_;
import net.dorrotix.exotelcraft.lr_;
import net.dorrotix.exotelcraft.m_;
import net.dorrotix.exotelcraft.mw_;
import net.dorrotix.exotelcraft.nR_;
import net.dorrotix.exotelcraft.pn_;
import net.dorrotix.exotelcraft.qN_;
import net.dorrotix.exotelcraft.sj_;
import net.dorrotix.exotelcraft.ts_;
import net.dorrotix.exotelcraft.tw_;
import net.dorrotix.exotelcraft.uS_;
import net.dorrotix.exotelcraft.vB_;
import net.dorrotix.exotelcraft.vC_;
import net.dorrotix.exotelcraft.vs_;
import net.dorrotix.exotelcraft.wc_;
import net.dorrotix.exotelcraft.wq_;
import net.dorrotix.exotelcraft.xT_;
import net.dorrotix.exotelcraft.zF_;
import net.dorrotix.exotelcraft.zq_;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.SelectableRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPacketListener.class, priority = 1)
public abstract class ClientPacketListenerMixin extends ClientCommonPacketListenerImpl implements wq_, uS_ {

    @Shadow
    public abstract ClientLevel getLevel();

    protected ClientPacketListenerMixin(Minecraft arg, Connection arg2, CommonListenerCookie arg3) {
        super(arg, arg2, arg3);
    }

    /**
     * GE_ packets are accepted and produce no effect.
     */
    @Override
    public void handleEmptyPacket(GE_ arg) {

    }
    @Override
    public void handleRuleUpdate(tw_ packet_) {
        // Ignored entirely on a memory connection; only remote connections apply rule updates.
        if(!connection.isMemoryConnection() ){
            // When aON_() is true, every entry of the vC_.aE_ registry gets bjV_(true) before the
            // listed rules receive aOO_(), so the listed values are applied last. lookupOrThrow
            // throws if that registry is absent.
            if (packet_.aON_()) this.registryAccess().lookupOrThrow(vC_.aE_).stream().forEach(rule -> rule.bjV_(true));
            packet_.aOP_().forEach(rule -> rule.bki_(packet_.aOO_()));
        }
    }
    @Override
    public void handleVoteStart(pn_ arg) {
        mw_ v = arg.aPq_().header();
        // The duration is cast to int ticks and formatted at 20 ticks per second, so 1200 ticks
        // shows as one minute.
        this.minecraft.gui.getChat().addMessage(Component.translatable("vote.started", v.displayName(),
                StringUtil.formatTickDuration((int)v.duration(), 20f)));
        voteManager.bnu_(arg.aPp_(), arg.aPq_());
    }
    @Override
    public void handleVoteFinish(xT_ arg) {
        voteManager.bnv_(arg.aPi_());
        Screen var3 = this.minecraft.screen;
        // Only an open aL_ screen is refreshed; any other screen is left alone.
        if (var3 instanceof aL_ v)
            v.Ql_();

    }
    @Override
    public void handleVoteProgress(qN_ arg) {
        voteManager.bnx_(arg.aPl_(), arg.aPm_());

        Screen var3 = this.minecraft.screen;
        if (var3 instanceof aL_ v)
            v.Ql_();
    }
    @Override
    public void handleVoteCastResult(aB_ arg) {
        // A failure reason, when present, is shown in chat; the result is passed to the manager
        // whether or not it failed.
        arg.aPd_().ifPresent(component -> this.minecraft.gui.getChat().addMessage(Component.translatable("vote.failed", component)));
        voteManager.bnB_(arg.aPc_(), arg.aPd_());
    }
    @Override
    public void handleBulkVoteInfo(vB_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        // A reset flag swaps in a fresh manager before entries are added, dropping all earlier
        // votes. Callers still holding the old instance from getVoteManager keep the discarded
        // one.
        if (arg.aOy_()) voteManager = new zF_();
        // Starts are registered before progress updates, so progress entries can refer to votes
        // from the same packet.
        arg.aOz_().forEach(voteManager::bnu_);
        arg.aOA_().forEach(voteManager::bnx_);
        Screen var2 = this.minecraft.screen;
        if (var2 instanceof aL_ v)
            v.Ql_();
    }

    @Override
    public void handleUpdateExotelcraftGamerules(sj_ arg) {
        // Six packet fields are copied straight into the object returned by de_.akm_(), with no
        // thread hop.
        de_.akm_().aHd_ = arg.fB__2; de_.akm_().avR_ = arg.Vw_; de_.akm_().NN_ = arg.eo__2;
        de_.akm_().Dh__2 = arg.so__2; de_.akm_().bFM_ = arg.aRU_;
        de_.akm_().bcI_ = arg.XK_;
    }

    @Shadow private ClientLevel level;

    @Override
    public void handleAddSubGrid(GP_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        // The grid is built in the listener's current level and added to it only after position,
        // id, UUID and the bud_() values are set.
        gF_ grid = new gF_(lX_.aGO_, level);
        double d = arg.aNO_();double e = arg.aNP_();double f = arg.aNQ_();
        // Syncing the position codec first makes later relative-move packets decode against this
        // spawn position.
        grid.syncPacketPositionCodec(d, e, f);
        grid.snapTo(d, e, f);
        // The network id from the packet lets later packets addressed to this id find the entity.
        grid.setId(arg.aNM_());
        grid.setUUID(arg.aNN_());
        grid.bud_().buq_(arg.aNR_());
        grid.bud_().bur_(arg.aNS_());
        this.level.addEntity(grid);
    }
    @Unique
    private zF_ voteManager = new zF_();

    @Override
    public zF_ getVoteManager() {
        return voteManager;
    }

    @Override
    public int sendVote(fE_ option, zF_.VoteResultCallback resultCallback) {
        // The callback is stored under a new id before the packet goes out, so it exists when a
        // result for that id is handled. The id is returned to the caller.
        int nextVoteId = voteManager.bnA_(resultCallback);
        this.connection.send(new vs_(nextVoteId, option));
        return nextVoteId;

    }
    @Shadow
    public RegistryAccess.Frozen registryAccess(){return null;}
    @Shadow
    public boolean isAcceptingMessages(){return false;}

    @Override
    public void handleOldMerchantOffers(Af_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        AbstractContainerMenu var2 = this.minecraft.player.containerMenu;
        // Offers are applied only when the packet's container id matches the open menu and that
        // menu is an lr_; otherwise the packet is dropped.
        if (arg.aOH_() == var2.containerId && var2 instanceof lr_) {
            lr_ var3 = (lr_)var2;
            var3.afj_.aRt_(arg.aOI_());

        }
    }
    @Inject(method = "handleEntityEvent(Lnet/minecraft/network/protocol/game/ClientboundEntityEventPacket;)V", at = @At("TAIL"))
    public void handleAprilEntityEvent(ClientboundEntityEventPacket clientboundEntityEventPacket, CallbackInfo ci){
        Entity entity = clientboundEntityEventPacket.getEntity(this.level);
        // Runs after vanilla handling; event id 13 on an lj_ entity additionally plays a jU_ sound
        // for it.
        if (clientboundEntityEventPacket.getEventId() == 13 && entity instanceof lj_ horse) {
            this.minecraft.getSoundManager().play(new jU_(horse));
        }
    }

    @Override
    public void handleSoundSequence(kT_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);

        // Each entry is scheduled on the level through aIC_ with its own tick delay and the
        // wrapped sound packet's position, sound, source, volume and pitch.
        for (var delayedSound : arg.aOS_()) {
            var sound = delayedSound.packet();
            var level = (Er_) this.minecraft.level;
            level.aIC_(
                    delayedSound.ticks(), sound.getX(), sound.getY(), sound.getZ(),
                    sound.getSound().value(), sound.getSource(), sound.getVolume(), sound.getPitch()
            );
        }
    }
    @Override
    public void handleBossEvent(aK_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        gl_ overlay = ((gl_)this.minecraft.gui.getBossOverlay());
        // Handling is delegated to the boss overlay cast to gl_, which also receives itself as the
        // second argument.
        overlay.aFP_(arg, overlay);
    }
    @Override
    public void handleGameEvent(ts_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        ts_.Type var2 = arg.aNV_();
        // Only the bop_ type is handled; it opens wc_, whose callback then opens ER_. All other
        // types do nothing here.
        if (var2 == ts_.bop_) {
            this.minecraft.setScreen(new wc_(() -> this.minecraft.setScreen(new ER_())));
        }

    }

    @Override
    public void handleExotelcraftLogin(cV_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        Ez_ commonPlayerSpawnInfo = arg.commonPlayerSpawnInfo();
        // The grid wait is set only when the spawn info names a grid and a local player already
        // exists; aGN_ then receives 60.
        if (commonPlayerSpawnInfo.waitForGrid() != null && this.minecraft.player != null) {
            ax_ minecraftMixin = (ax_) this.minecraft.player;
            minecraftMixin.aGO_(commonPlayerSpawnInfo.waitForGrid());
            minecraftMixin.aGN_(60);
        }
        ((WorldEffectsAccess)level).setActiveEffects(commonPlayerSpawnInfo.activeEffects());
        ((WorldEffectsAccess)level).setUnlockedEffects(commonPlayerSpawnInfo.unlockedEffects());
        ((WorldEffectsAccess)level).setSky(commonPlayerSpawnInfo.sky());
    }


    @Unique
    private gb_ cutterRecipes = new gb_(SelectableRecipe.SingleInputSet.empty());

    @Override
    public void handleUpdateExotelcraftRecipes(zq_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        this.cutterRecipes = new gb_(arg.poisonousPotatoCutterRecipes());
    }

    @Override
    public gb_ getCutterRecipes() {
        return this.cutterRecipes;
    }

    @Override
    public void handleOpenDoor(dT_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        m_ var2 = new m_(arg.containerId(),
                this.minecraft.player.getInventory(), arg.options());
        // The player's containerMenu is pointed at the screen's menu before it is shown, so later
        // container packets carrying this id reach it.
        this.minecraft.player.containerMenu = var2.getMenu();
        this.minecraft.setScreen(var2);
    }

    @Override
    public void handleExotelcraftRespawn(nR_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        // Reapplies the same effects and sky as login, with no grid wait.
        Ez_ commonPlayerSpawnInfo = arg.modCommonPlayerSpawnInfo();
        ((WorldEffectsAccess)level).setActiveEffects(commonPlayerSpawnInfo.activeEffects());
        ((WorldEffectsAccess)level).setUnlockedEffects(commonPlayerSpawnInfo.unlockedEffects());
        ((WorldEffectsAccess)level).setSky(commonPlayerSpawnInfo.sky());
    }

    @Override
    public void handleUpdateUnlockedEffects(eS_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        ((WorldEffectsAccess)this.minecraft.level).setUnlockedWorldEffects(arg.unlockedEffects());
    }

    @Override
    public void handleUpdateScreen(cw_ arg) {
        PacketUtils.ensureRunningOnSameThread(arg, (ClientPacketListener) (Object) this, this.minecraft);
        AbstractContainerMenu var2 = this.minecraft.player.containerMenu;
        // Skipped when only the player inventory is open or the menu type differs from the
        // packet's, so the data never reaches an unrelated menu.
        if (var2 != this.minecraft.player.inventoryMenu && var2.getType() == arg.aOW_()) {
            ((ds_)var2).aFC_(arg.aOX_());
        }
    }

    @Inject( method = "handlePlayerCombatKill", at = @At("HEAD"), cancellable = true)
    public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket clientboundPlayerCombatKillPacket, CallbackInfo ci) {
        PacketUtils.ensureRunningOnSameThread(clientboundPlayerCombatKillPacket, (ClientPacketListener) (Object) this, this.minecraft);
        Entity var2 = this.level.getEntity(clientboundPlayerCombatKillPacket.playerId());
        if (var2 == this.minecraft.player) {
            if (this.minecraft.player.shouldShowDeathScreen()) {
                // The death screen receives the kill message, the hardcore flag and the level's
                // aIK_() value; without a death screen the player respawns at once.
                this.minecraft.setScreen(new EU_(clientboundPlayerCombatKillPacket.message(), this.level.getLevelData().isHardcore(), ((Er_)this.level).aIK_()));
            } else {
                this.minecraft.player.respawn();
            }
        }

        ci.cancel();
    }

}
