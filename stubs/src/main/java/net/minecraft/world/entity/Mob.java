// Stand-in for Minecraft's Mob: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public class Mob extends LivingEntity implements Leashable {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    public int ambientSoundTime;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean noAi;
    private boolean persistenceRequired;
    private boolean aggressive;
    private boolean canPickUpLoot;
    private BlockPos homePosition;
    private int homeRadius = -1;
    private Leashable.LeashData leashData;

    public boolean requiresCustomPersistence() { return false; }
    public boolean isSaddled() { return false; }

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes(); }
    /**
     * Always true here; Minecraft's rule also needs a valid spawn block below, except for spawner
     * spawns.
     */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) { return true; }

    protected void registerGoals() { }
    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation getNavigation() { return this.navigation; }
    public LookControl getLookControl() { return this.lookControl; }
    public MoveControl getMoveControl() { return this.moveControl; }
    public JumpControl getJumpControl() { return this.jumpControl; }
    public Sensing getSensing() { return this.sensing; }
    public int getMaxHeadXRot() { return 40; }
    /**
     * Ignored here; Minecraft stores the strafe input.
     */
    public void setXxa(float xxa) { }
    public void setYya(float yya) { }

    public LivingEntity getTarget() { return this.target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public boolean isAggressive() { return this.aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public boolean isNoAi() { return this.noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isPersistenceRequired() { return this.persistenceRequired; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    public boolean canPickUpLoot() { return this.canPickUpLoot; }
    public void setCanPickUpLoot(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) { return false; }
    protected void pickUpItem(ServerLevel level, ItemEntity entity) { }
    public void setBaby(boolean baby) { }
    public void ate() { }
    public void equip(EquipmentTable equipmentTable) { }
    public ItemStack getPickResult() { return null; }
    public void spawnAnim() { }
    /**
     * Empty here, so no per-tick movement or AI runs, unlike Minecraft.
     */
    public void aiStep() { }
    protected void customServerAiStep(ServerLevel level) { }
    protected int getBaseExperienceReward(ServerLevel level) { return this.xpReward; }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData groupData) { return groupData; }
    public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason reason) { return true; }
    /**
     * Always true here; Minecraft also requires no liquid in the box and no obstructing entity.
     */
    public boolean checkSpawnObstruction(LevelReader level) { return true; }
    /**
     * Returns 0 here; Minecraft's default is 4.
     */
    public int getMaxSpawnClusterSize() { return 0; }
    /**
     * Returns null here; Minecraft's default is PASS.
     */
    public InteractionResult mobInteract(Player player, InteractionHand hand) { return null; }

    /**
     * Every type reads 0 and setting a malus is ignored here; Minecraft keeps the values that are
     * set and otherwise uses the type's own malus.
     */
    public float getPathfindingMalus(PathType type) { return 0.0F; }
    public void setPathfindingMalus(PathType type, float malus) { }
    public boolean isWithinHome() { return isWithinHome(blockPosition()); }
    public boolean isWithinHome(BlockPos pos) { return this.homeRadius == -1 || this.homePosition != null && this.homePosition.distSqr(pos) < (double) (this.homeRadius * this.homeRadius); }
    public void setHomeTo(BlockPos pos, int radius) { this.homePosition = pos; this.homeRadius = radius; }
    public BlockPos getHomePosition() { return this.homePosition; }
    public int getHomeRadius() { return this.homeRadius; }
    public boolean hasHome() { return this.homeRadius != -1; }
    public void clearHome() { this.homeRadius = -1; }

    protected SoundEvent getAmbientSound() { return null; }
    public int getAmbientSoundInterval() { return 80; }

    @Override
    public Leashable.LeashData getLeashData() { return this.leashData; }
    @Override
    public void setLeashData(Leashable.LeashData leashData) { this.leashData = leashData; }
    public boolean canBeLeashed() { return false; }
    public ItemStack equipItemIfPossible(ServerLevel level, ItemStack stack) { return ItemStack.EMPTY; }
    public void setBodyArmorItem(ItemStack stack) { }

    public int getExperienceReward() { return this.xpReward; }
}
