/*
 * Implements a consumable item that, on the server, points the player toward a structure and
 * records its position on the player. Before searching it may advance the player's quest chapter
 * using entries from the strings table, which the static block fills once at class load. The
 * search runs in the overworld, or in any level reporting isPotato, and that flag also picks the
 * structure tag. A hit spawns a CustomEyeOfEnder aimed at the result; a miss plays the launch
 * sound and drops a fallback item instead, and one item is consumed in both cases.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class StructureLocatorItem extends Item {
	private static String[] strings;
	
	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		
		if (level instanceof ServerLevel) {
			PlayerExtensions potatoPlayer = ((PlayerExtensions)player);
			ModBlockGetter lvl = (ModBlockGetter)level;
			ServerLevel serverlevel = (ServerLevel)level;
			// Both chapter checks run in order: past progress 2 of entry 0 moves the player to
			// entry 1, then past progress 7 of entry 2 moves them to entry 3.
			if (potatoPlayer.isChapterAndProgressPast(strings[0], 2)) {
				potatoPlayer.setPotatoQuestChapter(strings[1]);
			}
			if (potatoPlayer.isChapterAndProgressPast(strings[2], 7)) {
				potatoPlayer.setPotatoQuestChapter(strings[3]);
			}
			// Yields null outside the overworld unless the level reports isPotato; otherwise
			// searches within a radius of 100 around the player, with false meaning structures
			// already found are not skipped.
			BlockPos blockpos = !serverlevel.dimension().equals(ServerLevel.OVERWORLD) && !lvl.isPotato() ? null : serverlevel.findNearestMapStructure(lvl.isPotato() ? ExotelcraftTags.structureTag1 : ExotelcraftTags.structureTag2, player.blockPosition(), 100, false);
			if (blockpos != null) {
				// The found position is stored only for server players, while the eye is spawned
				// for any player.
				if (player instanceof ServerPlayer) {
					ServerPlayer serverPlayer = (ServerPlayer)player;
					if (lvl.isPotato())
						potatoPlayer.setColosseum(blockpos);
					else
						potatoPlayer.setRuinedPortatol(blockpos);
				}
				CustomEyeOfEnder eye = new CustomEyeOfEnder(level, player.getX(), player.getY(0.5D), player.getZ());
				eye.setItem(itemstack);
				eye.signalTo(Vec3.atLowerCornerOf(blockpos));
				level.gameEvent(GameEvent.PROJECTILE_SHOOT, eye.position(), GameEvent.Context.of(player));
				level.addFreshEntity(eye);
				// The divisor ranges from 0.8 to 1.2, so the pitch falls between about 0.33 and
				// 0.5.
				level.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
				level.levelEvent((Player)null, 1003, player.blockPosition(), 0);
				itemstack.consume(1, player);
				player.awardStat(Stats.ITEM_USED.get(this));
				player.swing(hand, SwingAnimation.DEFAULT, true);
			} else {
				// No eye is spawned and no use stat is awarded; the consumed item is replaced by a
				// fallback drop thrown from the player.
				level.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
				itemstack.consume(1, player);
				player.drop(new ItemStack(ModItems.FALLBACK_DROP), true, Prediction.PREDICTED);
			}
			return InteractionResult.SUCCESS;
		} else {
			return InteractionResult.CONSUME;
		}
	}
	// Decodes an obfuscated string with a rolling XOR key.
	private static String decodeString(char[] charArray, long keyLong, int keyInt) {
		int currentKeyInt = keyInt;
		long currentKeyLong = keyLong;

		for(int i = 0; i < charArray.length; ++i) {
			// The array is modified in place; each char is XORed with a mask built from the int
			// key, the low 32 bits of the long key and the complement of its index.
			charArray[i] = (char)(charArray[i] ^ (char)(currentKeyInt ^ (int)currentKeyLong ^ ~i));
			// The int key then rotates left by 3 and mixes in the index times a constant, and the
			// long key absorbs the index, so each position gets a different mask.
			currentKeyInt = Integer.rotateLeft(currentKeyInt, 3) ^ i*1850440538;
			currentKeyLong ^= i;
		}
		return new String(charArray);
	}
	static {
		// Runs once at class load, so the table is filled before use can read it.
		initStrings();
	}
	private static void fillStrings() {
		strings[0] = decodeString("".toCharArray(), 0x3742f4ee934898aaL ^ 0xd5837bd87e735bbL, -372076492);
		strings[1] = decodeString("".toCharArray(), 0x9bdd66a4caea016bL ^ 0xcc165996fedd9825L, -1847165689);
		strings[2] = decodeString("".toCharArray(), 0xf063dddfd30db693L ^ 0x3894f64dc9096fe5L, -1725692102);
		strings[3] = decodeString("".toCharArray(), 0x7a8ed0a4cfee5954L ^ 0xc60997b0751b1937L, 846198679);
	}
	private static void initStrings() {
		// The size must cover indices 0 to 3, which use reads.
		strings = new String[4];
		fillStrings();
	}
	public StructureLocatorItem(Item.Properties properties) {
		super(properties);
	}
}
