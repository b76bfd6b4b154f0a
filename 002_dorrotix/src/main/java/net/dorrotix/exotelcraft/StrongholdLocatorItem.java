/*
 * An ender-eye style locator item. On the server, a revisiting player inside a mine is sent back
 * to the hub with an emptied inventory. Otherwise the server finds the nearest structure in
 * StructureTags2.STRUCTURE_TAG and launches an EyeOfEnder toward it. It then fires the location
 * advancement trigger, plays the launch sound and uses up one item. Players without the lodestone
 * unlock take ender-pearl damage whenever that check is reached.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class StrongholdLocatorItem extends Item {
    public int getUseDuration(ItemStack par1ItemStack, LivingEntity par2EntityLiving) {
        return 0;
    }

    @Override
    public InteractionResult use(Level par1World, Player par2Player, InteractionHand par3EnumHand) {
        ItemStack stack = par2Player.getItemInHand(par3EnumHand);
        par2Player.startUsingItem(par3EnumHand);
        if (par1World instanceof ServerLevel level) {
            // Checked before the damage and the search, so players sent to the hub are neither
            // hurt nor charged an item.
            if (par2Player instanceof ServerPlayer player && ((HubPlayerAccess)player).isRevisiting() && ((GridDimension)level).isMine()) {
                ((ExotelMineAccess)level).respawnPlayerIntoHub(player, e -> e.getInventory().clearContent());
                return InteractionResult.SUCCESS_SERVER;
            }
            // The 2.0 damage is dealt before the search, so it applies even when no structure is
            // found.
            if (!((QuestPlayer)par2Player).isUnlocked(ExoAdvancements.lodestone))
                par2Player.hurtServer(level, par2Player.damageSources().enderPearl(), 2.0f);
            // The false argument means structures already found are not skipped, so repeated uses
            // point at the same nearest one.
            BlockPos blockpos = level.findNearestMapStructure(StructureTags2.STRUCTURE_TAG, par2Player.blockPosition(), 100, false);
            if (blockpos == null) {
                // No structure found: CONSUME is returned without spending the item or spawning an
                // eye, though any damage has already been dealt.
                return InteractionResult.CONSUME;
            }
            EyeOfEnder entity = new EyeOfEnder(par1World, par2Player.getX(), par2Player.getY(0.5), par2Player.getZ());
            entity.setItem(stack);
            entity.signalTo(Vec3.atLowerCornerOf(blockpos));
            par1World.gameEvent(GameEvent.PROJECTILE_SHOOT, entity.position(), GameEvent.Context.of(par2Player));
            par1World.addFreshEntity(entity);
            if (par2Player instanceof ServerPlayer entityplayermp) {
                AdvancementTriggers.locationTrigger.triggerWithin(entityplayermp, blockpos);
            }
            // Pitch is a random value between 0.33 and 0.5; for example nextFloat 0.5 gives 0.415.
            float f = Mth.lerp(par1World.random.nextFloat(), 0.33f, 0.5f);
            par1World.playSound(null, par2Player.getX(), par2Player.getY(), par2Player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 1.0f, f);
            stack.consume(1, par2Player);
            par2Player.awardStat(Stats.ITEM_USED.get(this));
        }
        // The client also returns SUCCESS_SERVER, having only called startUsingItem.
        return InteractionResult.SUCCESS_SERVER;
    }

    public StrongholdLocatorItem(Properties par1) {
        super(par1);
    }
}
