/*
 * Defines a hostile mob that hunts and melee-attacks players, wanders, looks around, swims, and
 * shrugs off several kinds of damage. The game calls createAttributes for base stats and
 * registerGoals while building the AI. It calls hurtServer on the server for every hit, which
 * either drops the hit or hands it on to the normal Monster handling. The static initializer fills
 * strings before any instance exists, and hurtServer reads its single entry to match one damage
 * source by message id.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.level.Level;

public class BoneWalkerMonster extends Monster{
    /**
     * Filled once by initStrings in the static initializer and holds one decoded entry, read only
     * by hurtServer.
     */
    private static String[] strings;

    static {
        initStrings();
    }
    public BoneWalkerMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Both mask pairs share no set bits, so this expression is zero and the mob yields no
        // experience when killed.
        this.xpReward = 0xde160a29 & 0x21e9f5d6 | 0xde160a29 & 0x21e9f5d6;
    }
    @Override
    protected void registerGoals() {
        // A lower priority number runs first. goalSelector (movement and attack) and
        // targetSelector (choosing whom to attack) are ranked independently. The speed modifier
        // and the keep-chasing flag come from the constant expressions.
        this.goalSelector.addGoal(0x663bf0d6 & 0x99c40f28 | 0x663bf0d7 & 0x99c40f29, new MeleeAttackGoal(this, Double.longBitsToDouble(0x491da89559a0a249L ^ 0x76ee9ba66a93917aL), ((0x8fc9c190 | 0x8fc9c191) & (0x70363e6e | 0x70363e6f)) != 0));
        this.targetSelector.addGoal((0x2a744e3e | 0x2a744e3c) & (0xd58bb1c3 | 0xd58bb1c1), new NearestAttackableTargetGoal(this, Player.class, ((0x426e9e17 | 0x426e9e17) & (0xbd9161e8 | 0xbd9161e8)) != 0, ((0x2d93523d | 0x2d93523c) & (0xd26cadc3 | 0xd26cadc2)) != 0));
        // ServerPlayer is a subclass of Player, so this goal can only pick targets the Player goal
        // above could already pick.
        this.targetSelector.addGoal((int) (0xa141e3823e4fb651L ^ 0x3e4fb652L), new NearestAttackableTargetGoal(this, ServerPlayer.class, ((0x135c2097 | 0x135c2097) & (0xeca3df68 | 0xeca3df68)) != 0, ((0xb66d003f | 0xb66d003e) & (0x4992ffc1 | 0x4992ffc0)) != 0));
        this.goalSelector.addGoal((0x21c9ca87 | 0x21c9ca83) & (0xde36357c | 0xde363578), new RandomStrollGoal(this, Double.longBitsToDouble(0x139d2df419026718L ^ 0x2c6d2df419026718L)));
        // The array size is (x|x)-(x&x), which is zero, so no attacker class is excluded from
        // retaliation.
        this.targetSelector.addGoal((0xaac79bd9 | 0xaac79bdc) & (0x55386423 | 0x55386426), new HurtByTargetGoal(this, new Class[(0xed31ff3c | 0xed31ff3c) - (0xed31ff3c & 0xed31ff3c)]));
        this.goalSelector.addGoal((0x453fb70 | 0x453fb76) & (0xfbac0489 | 0xfbac048f), new RandomLookAroundGoal(this));
        // FloatGoal keeps the mob swimming at the surface instead of sinking.
        this.goalSelector.addGoal((0x874de8f8 | 0x874de8ff) - (0x874de8f8 & 0x874de8ff), new FloatGoal(this));
        this.goalSelector.addGoal((0xdda7b508 | 0xdda7b50d) - (0xdda7b508 & 0xdda7b50d), new WaterAvoidingRandomStrollGoal(this, Double.longBitsToDouble(0xcee31ca3272b62e6L ^ 0xf1131ca3272b62e6L)));
    }
    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.BONE_BLOCK_HIT;
    }

    @Override
    public SoundEvent getDeathSound() {
        return SoundEvents.BONE_BLOCK_FALL;
    }
    // Ignores damage from arrows, splash potions, falls, cactus, drowning, lightning, wither and one more named source.
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float v) {
        // The checks run in order and the first match decides. Every branch except the last
        // returns a constant instead of calling super, so the hit causes no damage. Fall, cactus,
        // drown, lightning and wither are compared by identity (==) with the instances from
        // damageSources(). The last special case compares the message id string. Any source not
        // listed goes to Monster's normal damage handling.
        if (damageSource.getDirectEntity() instanceof AbstractArrow)
            return (int) (0x1f83c78e40f9ed48L ^ 0x40f9ed48L) != 0;
        else if (damageSource.getDirectEntity() instanceof ThrownSplashPotion)
            return (0xca5090f & 0xf35af6f0 | 0xca5090f & 0xf35af6f0) != 0;
        else if (damageSource == damageSources().fall())
            return (0x7ef54d2e | 0x7ef54d2e) - (0x7ef54d2e & 0x7ef54d2e) != 0;
        else if (damageSource == damageSources().cactus())
            return ((0x55be3288 | 0x55be3288) & (0xaa41cd77 | 0xaa41cd77)) != 0;
        else if (damageSource == damageSources().drown())
            return (0xa64eba2b | 0xa64eba2b) - (0xa64eba2b & 0xa64eba2b) != 0;
        else if (damageSource == damageSources().lightningBolt())
            return ((0x4a34ae48 | 0x4a34ae48) & (0xb5cb51b7 | 0xb5cb51b7)) != 0;
        else if (damageSource == damageSources().wither())
            return ((0x6a296c1f | 0x6a296c1f) & (0x95d693e0 | 0x95d693e0)) != 0;
        else if (damageSource.getMsgId().equals(strings[0x98a4b3cb & 0x675b4c34 | 0x98a4b3cb & 0x675b4c34]))
            return ((0xe7d65361 | 0xe7d65361) & (0x1829ac9e | 0x1829ac9e)) != 0;
        else
            return super.hurtServer(level, damageSource, v);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the standard monster attribute set and overrides max health, movement speed
        // and attack damage with constant values.
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, Double.longBitsToDouble(0x50404a1dfe752d6cL ^ 0x10584a1dfe752d6cL)).add(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0xa57328efc34e9fb3L ^ 0x9aa01bdcf07dac80L)).add(Attributes.ATTACK_DAMAGE, Double.longBitsToDouble(0xf594b5d5d05f93f2L ^ 0xb59cb5d5d05f93f2L));
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] sc, long ki, int kj) {
        // The running int state starts at kj. Each char is XORed with that state, the low 32 bits
        // of ki and the complement of its index. The state is then rotated left by 3 and mixed
        // with index times a multiplier, and ki absorbs the index. The input array is overwritten,
        // and the same inputs always give the same output.
        int i = kj;
        for (int off = 0; off < sc.length; off++) {
            sc[off] ^= i ^ (int) ki ^ ~off;
            i = Integer.rotateLeft(i, 3) ^ off * 1850440538;
            ki ^= off;
        }
        return new String(sc);
    }

    private static void initStringsPart0() {
        strings[0] = decrypt("".toCharArray(), 0x633c919d9298558eL ^ 0x215e772dc40c3c1eL, -1656096135);
    }

    private static void initStrings() {
        // The array must exist before initStringsPart0 writes into slot 0.
        strings = new String[1];
        initStringsPart0();
    }
}
