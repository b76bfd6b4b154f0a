/*
 * Adds the mod's block codecs to the block type registry at the start of BlockTypes.bootstrap. The
 * injection does not cancel, so the target method's own body still runs afterwards. Each line
 * pairs a key with a static field read from a mod class. Reading such a field initialises that
 * class if it has not been initialised yet, so their static initialisers run during bootstrap. The
 * callback's return value is never read or set.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import com.mojang.serialization.MapCodec;

import net.dorrotix.exotelcraft.AuH_;
import net.dorrotix.exotelcraft.ByTL_;
import net.dorrotix.exotelcraft.Egn_;
import net.dorrotix.exotelcraft.Exm_;
import net.dorrotix.exotelcraft.FV_;
import net.dorrotix.exotelcraft.FWE_;
import net.dorrotix.exotelcraft.FrEA_;
import net.dorrotix.exotelcraft.GMZ_;
import net.dorrotix.exotelcraft.HWb_;
import net.dorrotix.exotelcraft.IMNa_;
import net.dorrotix.exotelcraft.KpH_;
import net.dorrotix.exotelcraft.MvOB_;
import net.dorrotix.exotelcraft.Nrbv_;
import net.dorrotix.exotelcraft.RkcO_;
import net.dorrotix.exotelcraft.SBQ_;
import net.dorrotix.exotelcraft.VETh_;
import net.dorrotix.exotelcraft.VcO_;
import net.dorrotix.exotelcraft.Yxu_;
import net.dorrotix.exotelcraft.aSe_;
import net.dorrotix.exotelcraft.ba_;
import net.dorrotix.exotelcraft.be_;
import net.dorrotix.exotelcraft.fiq_;
import net.dorrotix.exotelcraft.jBO_;
import net.dorrotix.exotelcraft.ljE_;
import net.dorrotix.exotelcraft.nE_;
import net.dorrotix.exotelcraft.oERl_;
import net.dorrotix.exotelcraft.pNG_;
import net.dorrotix.exotelcraft.pz_;
import net.dorrotix.exotelcraft.sug_;
import net.dorrotix.exotelcraft.tBA_;
import net.dorrotix.exotelcraft.tyG_;
import net.dorrotix.exotelcraft.vuK_;
import net.dorrotix.exotelcraft.yz_;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BlockTypes.class,priority = 1)
public class BlockTypesMixin {
	/**
	 * Because this runs at HEAD, all of these entries enter the registry ahead of anything the
	 * target method registers. Moving the injection point changes that order.
	 */
	@Inject(method = "bootstrap",at = @At("HEAD"))
	private static void bootstrapMixin(Registry<MapCodec<? extends Block>> registry, CallbackInfoReturnable<MapCodec<? extends Block>> cir) {
		// The next nine keys carry an explicit exotelcraft namespace. A path such as trapped_chest
		// therefore names an entry separate from a key with the same path in another namespace.
		// Keys must stay unique within the registry.
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","exotelcraft_snowy_dirt"),be_.ndAi__2);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","exotelcraft_grass_block"),ljE_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","ruby_upgrading_table"),nE_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","specific_tinted_particle_leaves"),VETh_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","stalk_sensor"), AuH_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","stalk_vein"), jBO_.ndAi__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","stalk_shrieker"), tyG_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","stalk_catalyst"), KpH_.hm__3);
		Registry.register(registry,Identifier.fromNamespaceAndPath("exotelcraft","trapped_chest"), FrEA_.hm__3);
		// From here on each key is a bare string, so Registry's String overload chooses the
		// namespace instead of an explicit exotelcraft Identifier. Renaming a path changes the
		// registered key.
		Registry.register(registry,"vicious_potato", sug_.ndAi__2);
		Registry.register(registry,"potato_peels", pz_.hm__3);
		Registry.register(registry,"corrupted_potato_peels", RkcO_.hm__3);
		Registry.register(registry,"big_brain", tBA_.ndAi__2);
		Registry.register(registry,"potato_bud", Egn_.hm__3);
		Registry.register(registry,"floatater", vuK_.hm__3);
		Registry.register(registry,"strong_roots", yz_.ndAi__2);
		Registry.register(registry,"weak_roots", ba_.hm__3);
		Registry.register(registry,"powerful_potato", oERl_.hm__3);
		Registry.register(registry,"poisonous_potato_zombie_head_block", Nrbv_.ndAi__2);
		Registry.register(registry,"poisonous_potato_zombie_head_hat", ByTL_.hm__3);
		// This entry reads eIzR__2, not the hm__3 or ndAi__2 used elsewhere, so check the field
		// name for each class when editing.
		Registry.register(registry,"potato_refinery", fiq_.eIzR__2);
		Registry.register(registry,"poisonous_mashed_potato", VcO_.hm__3);
		Registry.register(registry,"drop_experience_transparent", SBQ_.hm__3);
		Registry.register(registry,"potato_battery", Exm_.hm__3);
		Registry.register(registry,"pedestal", FV_.hm__3);
		Registry.register(registry,"poisonous_potato_cutter", pNG_.hm__3);
		Registry.register(registry,"mob_trophy", HWb_.hm__3);
		Registry.register(registry,"shimmering_door", FWE_.hm__3);
		Registry.register(registry,"mine_travelling_block", Yxu_.hm__3);
		Registry.register(registry,"mine_revisitor_block", IMNa_.hm__3);
		Registry.register(registry,"mine_crafter", GMZ_.hm__3);
		Registry.register(registry,"trophy", MvOB_.hm__3);
		// New block codecs go beside these entries. Whether a new key gets an explicit namespace
		// depends on which of the two forms above it copies.
		Registry.register(registry,"dimension_control", aSe_.hm__3);
	}
}
