/*
 * Item that, used on the server, advances the player's potato quest chapter and then looks for the
 * nearest tagged structure. The structure tag depends on whether the level reports isPotato. When
 * a position is found, it is stored on the player's quest data and an eye projectile is launched
 * toward it. Otherwise the item is consumed and a fallback item is dropped. The player must
 * implement QuestPlayer and the level ModBlockGetter, or the casts throw ClassCastException. The
 * static string table supplies quest chapter names and must be filled before use runs.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class PotatoEyeItem extends Item
{
    /**
     * Holds the quest chapter names read by use, filled by initStrings from the static block.
     */
    private static String[] encryptedStrings = new String[(int) ((long) -1464425264 ^ -1464425260)];

    static
    {
        initStrings();
    }

    public PotatoEyeItem(Properties pProperties)
    {
        super(pProperties);
    }

    private static void initStrings()
    {
        String[] strings = encryptedStrings;
        int index = (int) -642621174L;
        char[] chars = "".toCharArray();
        int initial = (int) -1966413266L;
        // Each statement decodes one string into a slot whose index is an XOR-style combination of
        // constants.
        strings[index & ~-642621174 | 0xd9b2610a & ~index] = decryptString(chars, 0x50d81374b12cada5L ^ 0x50d81374b12cecf9L, initial & ~-13197310 | ~0xc95ffd & ~initial);
        String[] strings1 = encryptedStrings;
        int index1 = (int) 403422008L;
        char[] chars1 = "".toCharArray();
        int key = (int) -1185603588;
        strings1[index1 & ~403422009 | 0x180bbb39 & ~index1] = decryptString(chars1, 0x66f619b76c5d54edL ^ 0x66f619b76c5d877cL, (int) ((long) key ^ 1961778958));
        String[] strings2 = encryptedStrings;
        int index2 = (int) -1857509775L;
        char[] chars2 = "".toCharArray();
        int key1 = (int) -1537794460;
        strings2[index2 & ~-1857509773 | 0x9148a673 & ~index2] = decryptString(chars2, 0x29e71434656a00c0L ^ 0x29e71434656b7797L, (int) ((long) key1 ^ -1523206618));
        encryptedStrings[(int) ((long) -2063780080 ^ -2063780077)] = decryptString("".toCharArray(), 0xcc0c5248d822de83L ^ 0xcc0c5248d822b859L, (int) ((long) -807875749 ^ -5298761));
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] chars, long key, int seed)
    {
        int initial = (int) ((long) -114018143 ^ 1710994337);
        // initial & ~seed | seed & ~initial is initial ^ seed; the loop XORs each character with
        // an evolving state.
        int state = initial & ~seed | seed & ~initial;
        int seed1 = (int) -1573923702L;
        for (int i = seed1 & ~-1573923702 | 0xa22fd48a & ~seed1; i < chars.length; i++)
        {
            int keyLow = (int) key;
            int mix = (state | keyLow) & (~keyLow | ~state);
            int zero = (int) ((long) 937789790 ^ -937789791);
            int iMix = i & ~zero | zero & ~i;
            int combined = mix & ~iMix | iMix & ~mix;
            int offset = seed - i * chars.length;
            state = i + (~((combined | offset) - (combined & offset) - 1) * seed & ~i);
            char c = chars[i];
            chars[i] = (char) (c & ~state | state & ~c);
            int shift = ((int) ((long) 807668313 ^ 807668390) | ~i) - ~i;
            int rotated = seed >>> ~(shift - 1);
            // This is a left rotation of seed by shift, since >>> ~(shift - 1) shifts by 32 -
            // shift (mod 32).
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    public InteractionResult use(Level pLevel, Player pPlayer, InteractionHand pHand)
    {
        ItemStack itemstack = pPlayer.getItemInHand(pHand);
        // All quest, structure and entity work runs only on the server side. The client just
        // returns CONSUME.
        if (pLevel instanceof ServerLevel)
        {
            QuestPlayer questAccess = (QuestPlayer)pPlayer;
            ModBlockGetter toolAccess = (ModBlockGetter)pLevel;
            ServerLevel serverlevel = (ServerLevel)pLevel;
            String[] strings = encryptedStrings;
            int index = (int) -190150242L;
            // The two chapter checks run in order. If both pass, the second setPotatoQuestChapter
            // call runs last and its chapter is the one left set.
            if (questAccess.isChapterAndProgressPast(strings[(index | 0xf4aa899f) - (index & 0xf4aa899f)], (int) ((long) 1015291019 ^ 1015291017)))
                questAccess.setPotatoQuestChapter(encryptedStrings[(int) ((long) 1022932589 ^ 1022932591)]);
            String[] strings1 = encryptedStrings;
            int index1 = (int) -1352353386L;
            if (questAccess.isChapterAndProgressPast(strings1[index1 & ~-1352353387 | 0xaf64b995 & ~index1], (int) ((long) 1638557938 ^ 1638557941)))
            {
                String[] strings2 = encryptedStrings;
                int index2 = (int) 166805970L;
                questAccess.setPotatoQuestChapter(strings2[index2 & ~166805970 | 0x9f141d2 & ~index2]);
            }
            // The search runs only in the overworld or a level where isPotato is true; in any
            // other dimension blockpos is null and the fallback branch follows. The third argument
            // is the search radius in chunks, and false means already-known structures are not
            // skipped.
            BlockPos blockpos = (serverlevel.dimension().equals(Level.OVERWORLD) || toolAccess.isPotato()) ? serverlevel.findNearestMapStructure(toolAccess.isPotato() ? ModTags.structureTag2 : ModTags.structureTag1, pPlayer.blockPosition(), ((int) 2109560531L | 0x7dbd56b7) - ((int) 2109560531L & 0x7dbd56b7), false) : null;
            if (blockpos != null && pPlayer instanceof ServerPlayer)
            {
                // The target is saved as the colosseum in potato levels and as the ruined portal
                // otherwise. It is saved only when the player is a ServerPlayer, while the eye is
                // thrown either way.
                if (toolAccess.isPotato()) questAccess.setColosseum(blockpos);
                else questAccess.setRuinedPortatol(blockpos);
            }

            if (blockpos != null)
            {
                // The eye is placed at the player's x and z and at a height given by getY with a
                // fixed fraction. It is then pointed at the structure's lower corner before being
                // added to the level.
                ThrownEyeOfEnder eye_of_ender = new ThrownEyeOfEnder(pLevel, pPlayer.getX(), pPlayer.getY(Double.longBitsToDouble(0x139fcbec8fc2963dL ^ 0x2c7fcbec8fc2963dL)), pPlayer.getZ());
                eye_of_ender.setItem(itemstack);
                eye_of_ender.signalTo(Vec3.atLowerCornerOf(blockpos));
                pLevel.gameEvent(GameEvent.PROJECTILE_SHOOT, eye_of_ender.position(), GameEvent.Context.of(pPlayer));
                pLevel.addFreshEntity(eye_of_ender);
                pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(),
                        SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL,
                        Float.intBitsToFloat(0x4538e1ac & ~2050548140 | 0x7a38e1ac & ~1161355692), Float.intBitsToFloat(0xeb83f2b9 & ~-716226956 | 0xd54f3e74 & ~-343674183) / (pLevel.getRandom().nextFloat() * Float.intBitsToFloat((0x9cfd4a7c | 0xa23186b1) & (~-1573812559 | ~-1661121924)) + Float.intBitsToFloat(0xbd603365 & ~-2110980184 | 0x822cffa8 & ~-1117768859)));
                pLevel.levelEvent(null, (int) 186104260L & (~186104367 | ~(int) 186104260L) | 0xb17ba2f & ~(int) 186104260L, pPlayer.blockPosition(), (int) -1918819553L & ~-1918819553 | 0x8da1231f & ~(int) -1918819553L);
                // The stack is consumed only after the eye is spawned and the sound and level
                // event are sent.
                itemstack.consume((int) 254780936L & (~254780937 | ~(int) 254780936L) | 0xf2fa609 & ~(int) 254780936L, pPlayer);
                pPlayer.awardStat(Stats.ITEM_USED.get(this));
                pPlayer.swing(pHand, ((int) -1089301215L & ~-1089301216 | 0xbf129520 & ~(int) -1089301215L) != 0);
            }
            else
            {
                pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(),
                        SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL,
                        Float.intBitsToFloat(0xa00a1420 & ~-1626729440 | 0x9f0a1420 & ~-1609952224), Float.intBitsToFloat(0x8ac17d35 & ~-1274170888 | 0xb40db1f8 & ~-1967030987) / (pLevel.getRandom().nextFloat() * Float.intBitsToFloat((0xbdb2689 | 0x3517ea44) & (~890759748 | ~198911625)) + Float.intBitsToFloat(0xb232dd37 & ~-1921117702 | 0x8d7e11fa & ~-1305289417)));
                // With no structure found, the item is still consumed and replaced by a
                // FALLBACK_DROP stack dropped at the player.
                itemstack.consume((int) 1884134361L & ~1884134360 | 0x704d9bd8 & ~(int) 1884134361L, pPlayer);
                ItemStack itemstack1 = new ItemStack(ModItems.FALLBACK_DROP);
                pPlayer.drop(itemstack1, ((int) 1836450239L & ~1836450238 | 0x6d7601be & ~(int) 1836450239L) != 0);
            }

            // SUCCESS is returned in both server branches, whether or not a structure was found.
            return InteractionResult.SUCCESS;
        }
        else return InteractionResult.CONSUME;
    }
}
