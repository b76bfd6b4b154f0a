/*
 * Adds vote, rule, sub-grid, merchant-offer, delayed-sound and login handling to
 * ReplayGamePacketHandler by implementing pg_ and Da_ on it. Each handler first passes its packet,
 * this handler and minecraft.method_74186() to class_2600.method_11074, then updates client state.
 * Vote packets feed the shared voteData and refresh an open fF_ screen, the rules packet updates
 * each listed rule, and the sub-grid and sound packets act on the current level. voteData is the
 * one piece of state the handlers share, and aOR_ exposes it.
 */
package net.dorrotix.exotelcraft.mixin.compat.flashback;

import com.moulberry.flashback.playback.ReplayGamePacketHandler;

import net.dorrotix.exotelcraft.An_;
import net.dorrotix.exotelcraft.Au_;
import net.dorrotix.exotelcraft.Bl_;
import net.dorrotix.exotelcraft.DB_;
import net.dorrotix.exotelcraft.Da_;
import net.dorrotix.exotelcraft.FM_;
import net.dorrotix.exotelcraft.Hv_;
import net.dorrotix.exotelcraft.Y_;
import net.dorrotix.exotelcraft.eE_;
import net.dorrotix.exotelcraft.fF_;
import net.dorrotix.exotelcraft.fH_;
import net.dorrotix.exotelcraft.fa_;
import net.dorrotix.exotelcraft.hk_;
import net.dorrotix.exotelcraft.jO_;
import net.dorrotix.exotelcraft.jh_;
import net.dorrotix.exotelcraft.mS_;
import net.dorrotix.exotelcraft.mp_;
import net.dorrotix.exotelcraft.nV_;
import net.dorrotix.exotelcraft.pX_;
import net.dorrotix.exotelcraft.pg_;
import net.dorrotix.exotelcraft.qF_;
import net.dorrotix.exotelcraft.qy_;
import net.dorrotix.exotelcraft.uH_;
import net.dorrotix.exotelcraft.wO_;
import net.dorrotix.exotelcraft.wX_;
import net.dorrotix.exotelcraft.yB_;
import net.dorrotix.exotelcraft.zm_;
import net.minecraft.class_1703;
import net.minecraft.class_2600;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ReplayGamePacketHandler.class)
public abstract class ReplayGamePacketHandlerMixin implements pg_, Da_ {

    /**
     * The vote handlers recreate this if it is null, and the bulk packet can replace it, so it may
     * be a different object between calls.
     */
    @Unique private DB_ voteData = new DB_();
    /**
     * Fetched once when the handler is constructed and reused by every handler.
     */
    @Unique private class_310 minecraft = class_310.method_1551();

    @Override
    public void aWm_(fa_ rulePacket) {
        // The cast goes through Object because the compiler sees this mixin class, while at
        // runtime this is the ReplayGamePacketHandler instance.
        class_2600.method_11074(rulePacket, (class_634) (Object) this, minecraft.method_74186());
        if (rulePacket.aXS_()){
        }
        rulePacket.aXU_().forEach((gameRules) -> {
            gameRules.boM_(rulePacket.aXT_());
        });
    }

    @Override
    public void aWn_(uH_ voteStartPacket) {
        class_2600.method_11074(voteStartPacket, (class_634) (Object) this, minecraft.method_74186());
        mp_ header = voteStartPacket.aYv_().header();
        // Posts the "vote.started" chat message before the vote is stored; the header's duration
        // is narrowed to int before it goes to class_3544.method_15439 with 20.0F.
        this.minecraft.field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43469("vote.started", new Object[]{header.displayName(), net.minecraft.class_3544.method_15439((int)header.duration(), 20.0F)}));
        if (this.voteData == null){
            this.voteData = new DB_();
        }
        this.voteData.bwt_(voteStartPacket.aYu_(), voteStartPacket.aYv_());
    }

    @Override
    public void aWo_(yB_ voteFinishPacket) {
        class_2600.method_11074(voteFinishPacket, (class_634) (Object) this, minecraft.method_74186());
        if (this.voteData == null){
            this.voteData = new DB_();
        }
        this.voteData.bwu_(voteFinishPacket.aYn_());
        class_437 close = this.minecraft.field_1755;
        // Only an open screen that is an fF_ is told to refresh through Yt_(); a null screen fails
        // instanceof and is skipped.
        if (close instanceof fF_ voteListener){
            voteListener.Yt_();
        }
    }

    @Override
    public void aWp_(wX_ progressPacket) {
        class_2600.method_11074(progressPacket, (class_634) (Object) this, minecraft.method_74186());
        if (this.voteData == null){
            this.voteData = new DB_();
        }
        this.voteData.bww_(progressPacket.aYq_(), progressPacket.aYr_());
        class_437 close = this.minecraft.field_1755;
        if (close instanceof fF_ voteListener){
            voteListener.Yt_();
        }
    }

    @Override
    public void aWq_(FM_ castResultPacket) {
        class_2600.method_11074(castResultPacket, (class_634) (Object) this, minecraft.method_74186());
        // The optional reason drives the "vote.failed" message and is also passed on to bwA_, so
        // an empty reason records the result without a chat line.
        castResultPacket.aYi_().ifPresent((reason) -> {
            this.minecraft.field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43469("vote.failed", new Object[]{reason}));
        });
        if (this.voteData == null){
            this.voteData = new DB_();
        }
        this.voteData.bwA_(castResultPacket.aYh_(), castResultPacket.aYi_());
    }

    @Override
    public void aWr_(hk_ bulkVotePacket) {
        class_2600.method_11074(bulkVotePacket, (class_634) (Object) this, minecraft.method_74186());
        // When aXD_() is true the old vote state is dropped before the batch is applied; otherwise
        // the batch merges into the existing data.
        if (bulkVotePacket.aXD_()){
            this.voteData = new DB_();
        }
        if (this.voteData == null){
            this.voteData = new DB_();
        }
        // All starts are applied before any progress entries, each entry passed as its two values
        // to bwt_ or bww_.
        bulkVotePacket.aXE_().forEach(this.voteData::bwt_);
        bulkVotePacket.aXF_().forEach(this.voteData::bww_);
        class_437 close = this.minecraft.field_1755;
        if (close instanceof fF_ voteListener){
            voteListener.Yt_();
        }
    }

    @Override
    public void aWs_(pX_ gamerulesPacket) {
        class_2600.method_11074(gamerulesPacket, (class_634) (Object) this, minecraft.method_74186());
        // Copies six packet values onto the object returned by Y_.d__2(), fetching it anew for
        // each assignment.
        Y_.d__2().PT_ = gamerulesPacket.aCf_;
        Y_.d__2().beA_ = gamerulesPacket.iI__2;
        Y_.d__2().btB_ = gamerulesPacket.bLY_;
        Y_.d__2().btg_ = gamerulesPacket.alE_;
        Y_.d__2().Ds_ = gamerulesPacket.aJ__2;
        Y_.d__2().atv_ = gamerulesPacket.aqK_;
    }

    @Override
    public void aWt_(mS_ subGridPacket) {
        class_2600.method_11074(subGridPacket, (class_634) (Object) this, minecraft.method_74186());
        // Without a loaded level the sub-grid packet is dropped.
        if (this.minecraft.field_1687 != null) {
            qF_ subGrid = new qF_(fH_.aoL_,
                    minecraft.field_1687);
            double d = subGridPacket.aWT_();
            double d1 = subGridPacket.aWU_();
            double d2 = subGridPacket.aWV_();
            subGrid.method_43391(d, d1, d2);
            subGrid.method_24203(d, d1, d2);
            subGrid.method_5838(subGridPacket.aWR_());
            subGrid.method_5826(subGridPacket.aWS_());
            subGrid.bEG_().bEU_(subGridPacket.aWW_());
            subGrid.bEG_().bEV_(subGridPacket.aWX_());
            this.minecraft.field_1687.method_53875(subGrid);
        }
    }

    @Override
    public DB_ aOR_() {
        // Returns the live object rather than a copy, so after a bulk reset a caller holding the
        // earlier object sees stale data.
        return this.voteData;
    }

    @Override
    public void aWu_(Au_ offersPacket) {
        class_2600.method_11074(offersPacket, (class_634) (Object) this, minecraft.method_74186());
        class_1703 containerMenu = this.minecraft.field_1724.field_7512;
        // Offers apply only when the packet's aXM_() equals the open menu's field_7763 and that
        // menu is an eE_; a packet for id 3 while menu 4 is open is ignored.
        if (offersPacket.aXM_() == containerMenu.field_7763 && containerMenu instanceof eE_ merchantMenu) {
            merchantMenu.aaX_.bbT_(offersPacket.aXN_());
        }

    }

    @Override
    public void aWv_(An_ soundSequencePacket) {
        class_2600.method_11074(soundSequencePacket, (class_634) (Object) this, minecraft.method_74186());
        for(An_.DelayedSound delayedSound : soundSequencePacket.aXX_()) {
            // The level is checked for each sound, so with no level the whole sequence is skipped.
            if (this.minecraft.field_1687 != null) {
                class_2767 packet = delayedSound.packet();
                jO_ level = (jO_) this.minecraft.field_1687;
                // Each sound goes to jO_.aRw_ with its ticks value and the fields of its wrapped
                // packet.
                level.aRw_(delayedSound.ticks(), packet.method_11890(), packet.method_11889(), packet.method_11893(), (class_3414)packet.method_11894().comp_349(), packet.method_11888(), packet.method_11891(), packet.method_11892());
            }
        }
    }

    @Override
    public void aWw_(jh_ bossEventPacket) {
    }

    @Override
    public void aWx_(Hv_ gameEventPacket) {
    }

    @Override
    public void aWy_(qy_ loginPacket) {
        class_2600.method_11074(loginPacket, (class_634) (Object) this, minecraft.method_74186());
        Bl_ commonplayerspawninfo = loginPacket.commonPlayerSpawnInfo();
        // The grid step runs only when waitForGrid() is set and a local player exists.
        if (commonplayerspawninfo.waitForGrid() != null && this.minecraft.field_1724 != null){
            zm_ abstractClientPlayer = (zm_) minecraft.field_1724;
            abstractClientPlayer.aPC_(commonplayerspawninfo.waitForGrid());
            abstractClientPlayer.aPB_(60);
        }
        ((nV_) minecraft.field_1687).aOO_(commonplayerspawninfo.activeEffects());
        ((nV_) minecraft.field_1687).aON_(commonplayerspawninfo.unlockedEffects());
        ((nV_) minecraft.field_1687).aOP_(commonplayerspawninfo.sky());
    }

    @Override
    public wO_ aOU_() {
        // Builds a new wO_ on every call; nothing is cached.
        return new wO_();
    }

}
