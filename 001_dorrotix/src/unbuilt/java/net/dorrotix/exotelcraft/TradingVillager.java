/*
 * Runs a trading mob whose profession (0 to 5, synced to clients) and a randomly chosen career
 * pick offer tiers from a nested table of trade factories, and each factory appends offers to a
 * lazily created offer list. Completed trades reported through setListener schedule a restock,
 * which the server AI step counts down while no player is trading. When it fires, used-up offers
 * gain extra uses and the career's next tier is added. The same step periodically looks up a
 * nearby village to set the home area, and hits, deaths and restocks adjust per-player reputation
 * there. An eight-slot food inventory, filled by picking up crops and bread, gates restocking and
 * breeding, and profession, career, tier, offers and inventory all go through save data.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.illager.Evoker;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.npc.Npc;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraft.world.scores.TeamColor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jspecify.annotations.Nullable;

/**
 * Implements the merchant-side interfaces used by the trade screen and trade factories: getLevel
 * and getBlockPos serve TreasureMapTrade, and setPlayer, getAttachment and setListener serve the
 * trading flow.
 */
public class TradingVillager extends AgeableMob implements PlayerAccess, EntityExtension, MilkableEntity, InventoryCarrier, Npc
{
    /**
     * Text values filled once by initStrings. Indices 0 to 6 are save-data keys, 7 to 19 are
     * career suffixes for the display name, 20 is the lightning log message, and 21 and 22 are the
     * treasure map names.
     */
    private static String[] strings;

    /**
     * Must stay above PROFESSION_TRADES, because static initializers run in textual order and the
     * table's treasure map entries read strings[21] and strings[22]; before this block runs the
     * array does not exist yet.
     */
    static
    {
        initStrings();
    }

    /**
     * Package-private so the nested PriceRange can log through it.
     */
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Synced so clients see the profession. Any int may be stored, and getProfession maps it into
     * 0 to 5 on read.
     */
    private static final EntityDataAccessor<Integer> DATA_PROFESSION = SynchedEntityData.defineId(TradingVillager.class, EntityDataSerializers.INT);
    /**
     * Ticks until the next village lookup. It counts down every server step and is reset to a
     * value from 70 to 119.
     */
    private int villageCheckTimer;
    /**
     * Read and written only through isRestocked and setRestocked.
     */
    private boolean wasRestocked;
    /**
     * Read and written only through isTrading and setTrading.
     */
    private boolean isTrading;
    /**
     * Village found by the last lookup, or null when none was within 32 blocks. Every reputation
     * and golem update in this class is skipped while it is null.
     */
    private IronGolemSpawner village;
    /**
     * Player with the trade screen open, set in mobInteract. While it is non-null, isWithoutTrader
     * returns true, which refuses new trade interactions, pauses the restock countdown and
     * switches the ambient sound.
     */
    @Nullable
    private Player tradingPlayer;
    /**
     * Built lazily by populateTrades on first interaction, first display-name request or
     * getAttachment, or restored from save data.
     */
    @Nullable
    private Attachment offers;
    /**
     * Ticks left until a scheduled restock. setListener sets it to 40, and it only counts down
     * while no player is trading.
     */
    private int restockTimer;
    /**
     * Whether the pending restock should also add uses and unlock a tier. Without it, the
     * countdown reaching zero only grants regeneration.
     */
    private boolean restockPending;
    /**
     * Set when a trade schedules a restock or when restockFromInventory eats food. It is saved,
     * and only setRestockedToday clears it.
     */
    private boolean restockedToday;
    /**
     * Running total of emeralds in the primary stack of each trade used. It is saved but not read
     * anywhere else in this class.
     */
    private int emeraldsReceived;
    /**
     * Name of the player trading when the last restock was scheduled, or null. That player gets +1
     * reputation when the restock fires.
     */
    private String lastCustomerName;
    /**
     * One-based career index into this profession's table. Zero means no career chosen yet, which
     * makes populateTrades pick one; it also selects the display-name suffix.
     */
    private int tradeSet;
    /**
     * One-based tier index within the career. Every populateTrades call after the first raises it
     * by one.
     */
    private int tradeSetVariant;
    /**
     * Set by flagHomeSearch and consumed by the next village lookup that finds a village.
     */
    private boolean shouldSearchHome;
    /**
     * Guards ensureBreedingGoals. It is not saved, so each instance registers those goals at most
     * once per lifetime in memory.
     */
    private boolean goalsRegistered;
    /**
     * Eight slots of food and seeds, filled by pickUpItem and saved as a list of stacks.
     */
    private final SimpleContainer inventory = new SimpleContainer(8);
    // indexed by profession, then career (tradeSet - 1), then career level (tradeSetVariant - 1)
    private static final TradeFactory[][][][] PROFESSION_TRADES = new TradeFactory[][][][] {
    new TradeFactory[][][] {
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.WHEAT, new PriceRange(18, 22)), new ItemTrade(Items.POTATO, new PriceRange(15, 19)), new ItemTrade(Items.CARROT, new PriceRange(15, 19)), new EmeraldItemTrade(Items.BREAD, new PriceRange(-4, -2))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Blocks.PUMPKIN.asItem(), new PriceRange(8, 13)), new EmeraldItemTrade(Items.PUMPKIN_PIE, new PriceRange(-3, -2))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Blocks.MELON.asItem(), new PriceRange(7, 12)), new EmeraldItemTrade(Items.APPLE, new PriceRange(-7, -5))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.COOKIE, new PriceRange(-10, -6)), new EmeraldItemTrade(Blocks.CAKE, new PriceRange(1, 1))
                    },
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.STRING, new PriceRange(15, 20)), new ItemTrade(Items.COAL, new PriceRange(16, 24)), new TwoItemTrade(Items.COD, new PriceRange(6, 6), Items.COOKED_COD, new PriceRange(6, 6)), new TwoItemTrade(Items.SALMON, new PriceRange(6, 6), Items.COOKED_SALMON, new PriceRange(6, 6))
                    },
                    new TradeFactory[]{
                            new EnchantedItemTrade(Items.FISHING_ROD, new PriceRange(7, 8))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(((Block)Blocks.WOOL.white()).asItem(), new PriceRange(16, 22)), new EmeraldItemTrade(Items.SHEARS, new PriceRange(3, 4))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(((Block)Blocks.WOOL.white()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.orange()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.magenta()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.lightBlue()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.yellow()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.lime()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.pink()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.gray()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.lightGray()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.cyan()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.purple()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.blue()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.brown()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.green()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.red()).asItem(), new PriceRange(1, 2)), new EmeraldItemTrade(((Block)Blocks.WOOL.black()).asItem(), new PriceRange(1, 2))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.STRING, new PriceRange(15, 20)), new EmeraldItemTrade(Items.ARROW, new PriceRange(-12, -8))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.BOW, new PriceRange(2, 3)), new TwoItemTrade(Blocks.GRAVEL.asItem(), new PriceRange(10, 10), Items.FLINT, new PriceRange(6, 10))
                    }
            }
    },
    new TradeFactory[][][] {
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.PAPER, new PriceRange(24, 36)), new EnchantedBookTrade()
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.BOOK, new PriceRange(8, 10)), new EmeraldItemTrade(Items.COMPASS, new PriceRange(10, 12)), new EmeraldItemTrade(Blocks.BOOKSHELF, new PriceRange(3, 4))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.WRITTEN_BOOK, new PriceRange(2, 2)), new EmeraldItemTrade(Items.CLOCK, new PriceRange(10, 12)), new EmeraldItemTrade(Blocks.GLASS, new PriceRange(-5, -3))
                    },
                    new TradeFactory[]{
                            new EnchantedBookTrade()
                    },
                    new TradeFactory[]{
                            new EnchantedBookTrade()
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.NAME_TAG, new PriceRange(20, 22))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.PAPER, new PriceRange(24, 36))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.COMPASS, new PriceRange(1, 1))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.MAP, new PriceRange(7, 11))
                    },
                    new TradeFactory[]{
                            new TreasureMapTrade(new PriceRange(12, 20), StructureTags.ON_OCEAN_MONUMENT_MAPS, strings[21], MapDecorationTypes.OCEAN_MONUMENT), new TreasureMapTrade(new PriceRange(16, 28), StructureTags.ON_WOODLAND_MANSION_MAPS, strings[22], MapDecorationTypes.WOODLAND_MANSION)
                    }
            }
    },
    new TradeFactory[][][] {
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.ROTTEN_FLESH, new PriceRange(36, 40)), new ItemTrade(Items.GOLD_INGOT, new PriceRange(8, 10))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.REDSTONE, new PriceRange(-4, -1)), new EmeraldItemTrade(Items.LAPIS_LAZULI.asItem(), new PriceRange(-2, -1))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.ENDER_PEARL, new PriceRange(4, 7)), new EmeraldItemTrade(Blocks.GLOWSTONE, new PriceRange(-3, -1))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.EXPERIENCE_BOTTLE, new PriceRange(3, 11))
                    }
            }
    },
    new TradeFactory[][][] {
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.COAL, new PriceRange(16, 24)), new EmeraldItemTrade(Items.IRON_HELMET, new PriceRange(4, 6))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.IRON_INGOT, new PriceRange(7, 9)), new EmeraldItemTrade(Items.IRON_CHESTPLATE, new PriceRange(10, 14))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.DIAMOND, new PriceRange(3, 4)), new EnchantedItemTrade(Items.DIAMOND_CHESTPLATE, new PriceRange(16, 19))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.CHAINMAIL_BOOTS, new PriceRange(5, 7)), new EmeraldItemTrade(Items.CHAINMAIL_LEGGINGS, new PriceRange(9, 11)), new EmeraldItemTrade(Items.CHAINMAIL_HELMET, new PriceRange(5, 7)), new EmeraldItemTrade(Items.CHAINMAIL_CHESTPLATE, new PriceRange(11, 15))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.COAL, new PriceRange(16, 24)), new EmeraldItemTrade(Items.IRON_AXE, new PriceRange(6, 8))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.IRON_INGOT, new PriceRange(7, 9)), new EnchantedItemTrade(Items.IRON_SWORD, new PriceRange(9, 10))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.DIAMOND, new PriceRange(3, 4)), new EnchantedItemTrade(Items.DIAMOND_SWORD, new PriceRange(12, 15)), new EnchantedItemTrade(Items.DIAMOND_AXE, new PriceRange(9, 12))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.COAL, new PriceRange(16, 24)), new EnchantedItemTrade(Items.IRON_SHOVEL, new PriceRange(5, 7))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.IRON_INGOT, new PriceRange(7, 9)), new EnchantedItemTrade(Items.IRON_PICKAXE, new PriceRange(9, 11))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.DIAMOND, new PriceRange(3, 4)), new EnchantedItemTrade(Items.DIAMOND_PICKAXE, new PriceRange(12, 15))
                    }
            }
    },
    new TradeFactory[][][] {
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.PORKCHOP, new PriceRange(14, 18)), new ItemTrade(Items.CHICKEN, new PriceRange(14, 18))
                    },
                    new TradeFactory[]{
                            new ItemTrade(Items.COAL, new PriceRange(16, 24)), new EmeraldItemTrade(Items.COOKED_PORKCHOP, new PriceRange(-7, -5)), new EmeraldItemTrade(Items.COOKED_CHICKEN, new PriceRange(-8, -6))
                    }
            },
            new TradeFactory[][] {
                    new TradeFactory[]{
                            new ItemTrade(Items.LEATHER, new PriceRange(9, 12)), new EmeraldItemTrade(Items.LEATHER_LEGGINGS, new PriceRange(2, 4))
                    },
                    new TradeFactory[]{
                            new EnchantedItemTrade(Items.LEATHER_CHESTPLATE, new PriceRange(7, 12))
                    },
                    new TradeFactory[]{
                            new EmeraldItemTrade(Items.SADDLE, new PriceRange(8, 10))
                    }
            }
    },
    new TradeFactory[][][]{
        new TradeFactory[][]{
        }
    },
    };

    /**
     * Starts as profession 0. finalizeSpawn or loading may later replace it, which is why
     * profession-dependent setup runs after those steps and not here.
     */
    public TradingVillager(EntityType<? extends TradingVillager> entityType, Level level)
    {
        super(entityType, level);
        this.setProfession(0);
        ((GroundPathNavigation)this.getNavigation()).setCanOpenDoors(true);
        this.setCanPickUpLoot(true);
    }

    /**
     * Lower numbers take priority when goals compete for the same controls. Age- and
     * profession-dependent goals are added later by ensureBreedingGoals and ageBoundaryReached,
     * because during construction the profession is still 0 and the age is not yet known.
     */
    @Override
    protected void registerGoals()
    {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Zombie.class, 8.0F, 0.6D, 0.6D));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Evoker.class, 12.0F, 0.8D, 0.8D));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vindicator.class, 8.0F, 0.8D, 0.8D));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Vex.class, 8.0F, 0.6D, 0.6D));
        this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        this.goalSelector.addGoal(1, new LookAtTargetGoal(this));
        this.goalSelector.addGoal(2, new GoToVillageDoorGoal(this));
        this.goalSelector.addGoal(3, new FindHomeGoal(this));
        this.goalSelector.addGoal(4, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(5, new MoveTowardsRestrictionGoal(this, 0.6D));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(9, new FoodShareGoal(this));
        this.goalSelector.addGoal(9, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, LivingEntity.class, 8.0F));
    }

    /**
     * Adds at most one extra goal per instance: parent-following for babies, or crop farming at
     * priority 6 for adults of profession 0. Other adults get nothing. It is called after loading
     * and after spawn finalization, once age and profession are settled.
     */
    private void ensureBreedingGoals()
    {
        if (!this.goalsRegistered)
        {
            this.goalsRegistered = true;
            if (this.isBaby())
            {
                this.goalSelector.addGoal(8, new FollowParentGoal(this, 0.32D));
            }
            else if (this.getProfession() == 0)
            {
                this.goalSelector.addGoal(6, new FarmCropGoal(this, 0.6D));
            }
        }
    }

    /**
     * When the age boundary is crossed, a profession-0 villager gets crop farming at priority 8.
     * This does not consult goalsRegistered.
     */
    @Override
    protected void ageBoundaryReached()
    {
        if (this.getProfession() == 0)
        {
            this.goalSelector.addGoal(8, new FarmCropGoal(this, 0.6D));
        }
        super.ageBoundaryReached();
    }

    /**
     * Default mob attributes with movement speed raised to 0.5.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5D);
    }

    /**
     * Handles village lookup and the restock countdown each server tick before the base AI step.
     */
    @Override
    protected void customServerAiStep(ServerLevel level)
    {
        // Requires the level to implement GridDimension, which provides the village collection.
        GridDimension serverLevel = (GridDimension)this.level;
        --this.villageCheckTimer;
        if (this.villageCheckTimer <= 0)
        {
            BlockPos pos = this.getBlockPos();
            serverLevel.getVillageCollection().recordVisit(pos);
            // The random spread, 70 to 119 ticks, keeps villagers from all querying on the same
            // tick.
            this.villageCheckTimer = 70 + this.getRandom().nextInt(50);
            this.village = serverLevel.getVillageCollection().findVillageNear(pos, 32);
            if (this.village == null)
            {
                // No village within 32 blocks, so any home restriction is removed.
                clearHome();
            }
            else
            {
                // Restricts wandering to the village area, which MoveTowardsRestrictionGoal then
                // enforces.
                setHomeTo(this.village.getCenter(), this.village.getRadius());
                // One-shot bonus: the first successful lookup after flagHomeSearch gives every
                // reputation entry +5.
                if (this.shouldSearchHome)
                {
                    this.shouldSearchHome = false;
                    this.village.adjustAllReputation(5);
                }
            }
        }

        // The countdown only runs while no player is trading, so a restock never changes offers
        // under an open screen.
        if (!this.isWithoutTrader() && this.restockTimer > 0)
        {
            this.restockTimer -= 1;
            if (this.restockTimer <= 0)
            {
                if (this.restockPending)
                {
                    for(TradeState trade : this.offers)
                    {
                        TradeState trade1;
                        if ((trade1 = trade).isComplete())
                        {
                            // Adds 2 to 12 uses: two independent values from 0 to 5, plus 2. For
                            // example 3 + 4 + 2 = 9.
                            trade1.addMaxProgress(this.getRandom().nextInt(6) + this.getRandom().nextInt(6) + 2);
                        }
                    }

                    // tradeSet is already non-zero, so this raises tradeSetVariant and appends the
                    // next tier's offers to the existing list.
                    this.populateTrades();
                    this.restockPending = false;
                    if (this.village != null && this.lastCustomerName != null)
                    {
                        // Event 14 makes clients show happy-villager particles through
                        // handleEntityEvent.
                        this.level.broadcastEntityEvent(this, (byte)14);
                        this.village.addReputation(this.lastCustomerName, 1);
                    }
                }

                // Given every time the countdown reaches zero, whether or not a restock was
                // pending.
                this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
            }
        }

        super.customServerAiStep(level);
    }

    /**
     * Never despawns because of distance from players.
     */
    public boolean removeWhenFarAway(double distance)
    {
        return false;
    }

    /**
     * Name tags and the fallback cases go to default handling; otherwise offers are ensured and
     * the trade screen opens on the server.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand)
    {
        ItemStack itemInHand;
        if ((itemInHand = player.getItemInHand(hand)).getItem() == Items.NAME_TAG)
        {
            // Applied directly, so a name tag works even on babies or villagers already trading.
            itemInHand.interactLivingEntity(player, this, hand);
            return InteractionResult.SUCCESS;
        }
        else if (itemInHand.getItem() == ModItems.TRADER_SPAWN_EGG || !this.isAlive() || this.isWithoutTrader() || this.isBaby())
        {
            // Reached when holding the spawn egg, or when the villager is dead, already trading or
            // a baby.
            return super.mobInteract(player, hand);
        }
        else
        {
            // Makes offers non-null before the isEmpty checks below.
            if (this.offers == null)
            {
                this.populateTrades();
            }

            // Interaction runs once per hand, so the stat is only counted for the main hand.
            if (hand == InteractionHand.MAIN_HAND)
            {
                player.awardStat(Stats.TALKED_TO_VILLAGER);
            }

            // Only the server opens the screen. The client returns SUCCESS without it. Empty
            // offers fall back to default handling on both sides, as happens for profession 5,
            // whose single career has no tiers.
            if (!this.level.isClientSide() && !this.offers.isEmpty())
            {
                this.setPlayer(player);
                ((PlayerExtensions)player).displayVillagerTradeGui(this);
            }
            else if (this.offers.isEmpty())
            {
                return super.mobInteract(player, hand);
            }
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder)
    {
        super.defineSynchedData(builder);
        // Default profession 0, matching the constructor.
        builder.define(DATA_PROFESSION, 0);
    }

    /**
     * Writes profession, emerald total, career, tier and restock flag under keys strings[0] to
     * strings[4], the offers under strings[5] and the inventory under strings[6].
     */
    @Override
    public void addAdditionalSaveData(ValueOutput output)
    {
        super.addAdditionalSaveData(output);
        output.putInt(strings[0], this.getProfession());
        output.putInt(strings[1], this.emeraldsReceived);
        output.putInt(strings[2], this.tradeSet);
        output.putInt(strings[3], this.tradeSetVariant);
        output.putBoolean(strings[4], this.restockedToday);
        // When offers were never built nothing is written, so after loading they are rebuilt
        // lazily from the saved career and tier.
        if (this.offers != null)
        {
            ((TagValueOutput)output).buildResult().put(strings[5], this.offers.saveNbt(this.registryAccess()));
        }
        // Only non-empty stacks are listed and no slot numbers are stored, so slot positions are
        // not kept across a save.
        ListTag nbt = new ListTag();

        for(short slot = 0; slot < this.inventory.getContainerSize(); ++slot)
        {
            ItemStack item1;
            if (!(item1 = this.inventory.getItem(slot)).isEmpty())
            {
                nbt.add(((SavableItemStack)(Object)item1).save(this.registryAccess()));
            }
        }
        ((TagValueOutput)output).buildResult().put(strings[6], nbt);
    }

    /**
     * Missing keys fall back to 0 or false. A zero career or tier makes the next populateTrades
     * choose a fresh career.
     */
    @Override
    public void readAdditionalSaveData(ValueInput input)
    {
        super.readAdditionalSaveData(input);
        this.setProfession(input.getIntOr(strings[0], 0));
        this.emeraldsReceived = input.getIntOr(strings[1], 0);
        this.tradeSet = input.getIntOr(strings[2], 0);
        this.tradeSetVariant = input.getIntOr(strings[3], 0);
        this.restockedToday = input.getBooleanOr(strings[4], false);
        ((CompoundTagHolder)input).getCompoundTag().getCompound(strings[5]).ifPresent((tag) -> this.offers = new Attachment(tag, this.registryAccess()));
        // Stacks are re-added with addItem, so they fill from the first slots and may merge with
        // matching stacks.
        ListTag nbt = ((CompoundTagHolder)input).getCompoundTag().getListOrEmpty(strings[6]);
        for(short slot = 0; slot < nbt.size(); ++slot)
        {
            ItemStackCodec.decode(this.registryAccess(), nbt.getCompoundOrEmpty(slot)).ifPresent(this.inventory::addItem);
        }

        // Forces loot pickup back on after the base class has read its own saved value.
        this.setCanPickUpLoot(true);
        // Registers age-dependent goals now that the saved age and profession are applied.
        this.ensureBreedingGoals();
    }

    protected SoundEvent getAmbientSound()
    {
        // The trade sound plays as ambient while a player is set.
        return this.isWithoutTrader() ? SoundEvents.VILLAGER_TRADE : SoundEvents.VILLAGER_AMBIENT;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource)
    {
        return SoundEvents.VILLAGER_HURT;
    }

    protected SoundEvent getDeathSound()
    {
        return SoundEvents.VILLAGER_DEATH;
    }

    /**
     * Stores the raw value; getProfession normalizes it.
     */
    public void setProfession(int profession)
    {
        this.entityData.set(DATA_PROFESSION, profession);
    }

    /**
     * Maps any stored value into 0 to 5, matching the six entries of PROFESSION_TRADES. For
     * example 7 % 6 = 1, while -3 % 6 = -3 is clamped to 0.
     */
    public int getProfession()
    {
        return Math.max((Integer)this.entityData.get(DATA_PROFESSION) % 6, 0);
    }

    public boolean isRestocked()
    {
        return this.wasRestocked;
    }

    public void setRestocked(boolean bl)
    {
        this.wasRestocked = bl;
    }

    public void setTrading(boolean bl)
    {
        this.isTrading = bl;
    }

    public boolean isTrading()
    {
        return this.isTrading;
    }

    /**
     * Besides the base bookkeeping, informs the village of the attacker and lowers the attacking
     * player's reputation.
     */
    @Override
    public void setLastHurtByMob(@Nullable LivingEntity entity)
    {
        super.setLastHurtByMob(entity);
        if (this.village != null && entity != null)
        {
            // Every non-null attacker is passed to the village, player or not.
            this.village.recordGolem(entity);
            if (entity instanceof Player)
            {
                // A player loses 1 reputation for hitting an adult and 3 for hitting a baby.
                int difference = -1;
                if (this.isBaby())
                {
                    difference = -3;
                }

                this.village.addReputation(((Player)entity).getGameProfile().name(), difference);
                if (this.isAlive())
                {
                    // Event 13 shows angry-villager particles on clients; it is skipped if the hit
                    // was fatal.
                    this.level.broadcastEntityEvent(this, (byte)13);
                }
            }
        }
    }

    /**
     * Updates the village before the base death handling. A player killer loses 2 reputation, and
     * a mob killer, or no killer with a player within 16 blocks, calls recordSpawnTick.
     */
    @Override
    public void die(DamageSource source)
    {
        if (this.village != null)
        {
            Entity entity;
            if ((entity = source.getEntity()) != null)
            {
                if (entity instanceof Player)
                {
                    this.village.addReputation(((Player)entity).getGameProfile().name(), -2);
                }
                else if (entity instanceof Mob)
                {
                    this.village.recordSpawnTick();
                }
            }
            else if (this.level.getNearestPlayer(this, 16.0D) != null)
            {
                this.village.recordSpawnTick();
            }
        }

        super.die(source);
    }

    /**
     * Passing null ends the trading state and restarts the restock countdown.
     */
    @Override
    public void setPlayer(@Nullable Player tradingPlayer)
    {
        this.tradingPlayer = tradingPlayer;
    }

    @Override
    @Nullable
    public Player getPlayer()
    {
        return this.tradingPlayer;
    }

    /**
     * Returns true exactly when a trading player is set.
     */
    public boolean isWithoutTrader()
    {
        if (this.tradingPlayer != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Eats one food portion at most once per restocked-today period and reports whether the
     * villager is now marked restocked.
     */
    public boolean restockFromInventory(boolean force)
    {
        // Needs force, no earlier restock, and at least one slot holding a single portion as
        // hasFoodStock(1) counts it.
        if (!this.restockedToday && force && this.hasEnoughFood())
        {
            // The first slot with 3 bread, or 12 potatoes or carrots, loses that amount, and the
            // loop then stops, so at most one slot is consumed. Beetroot or farmer wheat can
            // satisfy hasEnoughFood but are never consumed here, so then nothing is removed and
            // the flag stays false.
            boolean hasMatch = false;
            for(short slot = 0; slot < this.inventory.getContainerSize(); ++slot)
            {
                ItemStack stack;
                if (!(stack = this.inventory.getItem(slot)).isEmpty())
                {
                    if (stack.getItem() == Items.BREAD && stack.getCount() >= 3)
                    {
                        hasMatch = true;
                        this.inventory.removeItem(slot, 3);
                    }
                    else if ((stack.getItem() == Items.POTATO || stack.getItem() == Items.CARROT) && stack.getCount() >= 12)
                    {
                        hasMatch = true;
                        this.inventory.removeItem(slot, 12);
                    }
                }

                if (hasMatch)
                {
                    // Sends event 18, which this class does not handle, so clients pass it to the
                    // base handler.
                    this.level.broadcastEntityEvent(this, (byte)18);
                    this.restockedToday = true;
                    break;
                }
            }
        }
        // Also true without eating anything when an earlier restock already set the flag.
        return this.restockedToday;
    }

    /**
     * The only way restockedToday is cleared.
     */
    public void setRestockedToday(boolean restocked)
    {
        this.restockedToday = restocked;
    }

    /**
     * Called for each completed trade. It advances the trade, plays feedback, may schedule a
     * restock, tallies emeralds and drops experience.
     */
    @Override
    public void setListener(TradeState tradeState)
    {
        // Advances first, so getProgress below reads the value after this use.
        tradeState.advance();
        // Pushes the next ambient sound a full interval away so it does not overlap the yes sound.
        this.ambientSoundTime = -this.getAmbientSoundInterval();
        this.playSound(SoundEvents.VILLAGER_YES, this.getSoundVolume(), this.getVoicePitch());
        // Base experience is 3 to 6.
        int s = 3 + getRandom().nextInt(4);
        // A restock is scheduled when progress has just reached 1, or otherwise with a 1 in 5
        // chance; the countdown then fires 40 ticks later.
        if (tradeState.getProgress() == 1 || getRandom().nextInt(5) == 0)
        {
            this.restockTimer = 40;
            this.restockPending = true;
            this.restockedToday = true;
            if (this.tradingPlayer != null)
            {
                this.lastCustomerName = this.tradingPlayer.getGameProfile().name();
            }
            else
            {
                this.lastCustomerName = null;
            }
            // Scheduling a restock raises the experience to 8 to 11.
            s += 5;
        }

        if (tradeState.getPrimary().getItem() == Items.EMERALD)
        {
            this.emeraldsReceived += tradeState.getPrimary().getCount();
        }

        // No orb is spawned when the trade is no longer active.
        if (tradeState.isActive())
        {
            this.level.addFreshEntity(new ExperienceOrb(this.level, this.getX(), this.getY() + 0.5D, this.getZ(), s));
        }

        Player player = this.tradingPlayer;
    }

    /**
     * Gives yes or no feedback for the stack. Because the ambient timer is reset each time, the
     * sound plays at most once per 20 ticks.
     */
    @Override
    public void setStack(ItemStack stack)
    {
        if (!this.level.isClientSide() && this.ambientSoundTime > -this.getAmbientSoundInterval() + 20)
        {
            this.ambientSoundTime = -this.getAmbientSoundInterval();
            this.playSound(stack.isEmpty() ? SoundEvents.VILLAGER_NO : SoundEvents.VILLAGER_YES, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    /**
     * Never returns null, because a missing list is built first.
     */
    @Override
    @Nullable
    public Attachment getAttachment()
    {
        if (this.offers == null)
        {
            this.populateTrades();
        }
        return this.offers;
    }

    /**
     * The first call picks a career and tier 1; each later call moves to the next tier. Each
     * factory of the selected tier then appends its offers.
     */
    private void populateTrades()
    {
        // The table has six profession entries, matching the 0 to 5 range of getProfession.
        TradeFactory[][][] levels = PROFESSION_TRADES[this.getProfession()];
        if (this.tradeSet == 0 || this.tradeSetVariant == 0)
        {
            // Career is chosen uniformly from 1 to the number of careers; for example a profession
            // with 4 careers gets nextInt(4) + 1, giving 1 to 4.
            this.tradeSet = this.getRandom().nextInt(levels.length) + 1;
            this.tradeSetVariant = 1;
        }
        else
        {
            // Raised even past the end of the table, so a finished career stays exhausted.
            this.tradeSetVariant += 1;
        }
        if (this.offers == null)
        {
            this.offers = new Attachment();
        }
        int levelIndex = this.tradeSet - 1;
        int tierIndex = this.tradeSetVariant - 1;
        // Indices out of range add nothing but keep existing offers. For example a career with 2
        // tiers reaches tierIndex 2 on its third call, and no offers are added.
        if (levelIndex >= 0 && levelIndex < levels.length)
        {
            TradeFactory[][] tiers = levels[levelIndex];
            if (tierIndex >= 0 && tierIndex < tiers.length)
            {
                TradeFactory[] trades;
                int length = (trades = tiers[tierIndex]).length;

                for(int tradeIndex = 0; tradeIndex < length; ++tradeIndex)
                {
                    // This villager is passed as both merchant and villager.
                    trades[tradeIndex].addOffers(this, this.offers, this);
                }
            }
        }
    }

    @Override
    public void setAttachment(@Nullable Attachment attachment) {}

    @Override
    public Level getLevel()
    {
        return this.level;
    }

    @Override
    public BlockPos getBlockPos()
    {
        // Used by TreasureMapTrade as the search origin.
        return this.blockPosition();
    }

    @Override
    public boolean isValid() {
        return this.getLevel().isClientSide();
    }

    /**
     * A custom name wins. Otherwise a career-specific translation key is built, and the default
     * name is used when no suffix matches.
     */
    @Override
    public Component getDisplayName()
    {
        Team team = this.getTeam();
        Component chatComponent = this.getCustomName();

        if (chatComponent != null)
        {
            // Team formatting plus a hover event and the UUID as chat insertion text.
            return PlayerTeam.formatNameForTeam(team, chatComponent).withStyle((style) -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
        }
        else
        {
            if (this.offers == null)
            {
                // Ensures tradeSet has been chosen before selecting the suffix; as a side effect
                // the first offers are created.
                this.populateTrades();
            }

            String careerName = null;
            switch (this.getProfession())
            {
                case 0:
                    if (this.tradeSet == 1)
                    {
                        careerName = strings[7];
                    }
                    else if (this.tradeSet == 2)
                    {
                        careerName = strings[8];
                    }
                    else if (this.tradeSet == 3)
                    {
                        careerName = strings[9];
                    }
                    else if (this.tradeSet == 4)
                    {
                        careerName = strings[10];
                    }
                    break;
                case 1:
                    if (this.tradeSet == 1)
                    {
                        careerName = strings[11];
                    }
                    else if (this.tradeSet == 2)
                    {
                        careerName = strings[12];
                    }
                    break;
                case 2:
                    // This profession has a single career, so tradeSet is not checked.
                    careerName = strings[13];
                    break;
                case 3:
                    if (this.tradeSet == 1)
                    {
                        careerName = strings[14];
                    }
                    else if (this.tradeSet == 2)
                    {
                        careerName = strings[15];
                    }
                    else if (this.tradeSet == 3)
                    {
                        careerName = strings[16];
                    }
                    break;
                case 4:
                    if (this.tradeSet == 1)
                    {
                        careerName = strings[17];
                    }
                    else if (this.tradeSet == 2)
                    {
                        careerName = strings[18];
                    }
                    break;
                case 5:
                    // This profession also has a single career entry, whose tier list is empty.
                    careerName = strings[19];
                    break;
                default:
                    break;
            }

            if (careerName != null)
            {
                // The key is the entity type's string followed by the career suffix.
                MutableComponent mutableComponent = Component.translatable(this.getType().toString() + "" + careerName).withStyle((style) -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
                if (team != null)
                {
                    // A team recolors the career name, which otherwise has no color.
                    mutableComponent.setStyle(mutableComponent.getStyle().withColor(((TeamColor)team.getColor().get()).textColor()));
                }

                return mutableComponent;
            }
            else
            {
                // Reached when tradeSet is outside the values listed for the profession.
                return super.getDisplayName();
            }
        }
    }

    /**
     * Plays particles for events 12, 13 and 14; this class broadcasts only 13 and 14, and every
     * other id goes to the base handler.
     */
    @Override
    public void handleEntityEvent(byte id)
    {
        if (id == 12)
        {
            this.spawnParticles(ParticleTypes.HEART);
        }
        else if (id == 13)
        {
            this.spawnParticles(ParticleTypes.ANGRY_VILLAGER);
        }
        else if (id == 14)
        {
            this.spawnParticles(ParticleTypes.HAPPY_VILLAGER);
        }
        else
        {
            super.handleEntityEvent(id);
        }
    }

    /**
     * Five particles at random points across the body width, one block above a random height, each
     * with small Gaussian speeds (standard deviation 0.02).
     */
    protected void spawnParticles(ParticleOptions options)
    {
        for(int i = 0; i < 5; ++i)
        {
            double xSpeed = this.random.nextGaussian() * 0.02D;
            double ySpeed = this.random.nextGaussian() * 0.02D;
            double zSpeed = this.random.nextGaussian() * 0.02D;
            this.level().addParticle(options, this.getRandomX(1.0D), this.getRandomY() + 1.0D, this.getRandomZ(1.0D), xSpeed, ySpeed, zSpeed);
        }

    }

    /**
     * Natural spawns always get a random profession.
     */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, @Nullable SpawnGroupData groupData)
    {
        return this.finalizeSpawnWithProfession(level, difficulty, reason, groupData, true);
    }

    /**
     * With randomProfession false the current profession is kept. The order matters: the
     * profession must be final before ensureBreedingGoals checks for profession 0 and before
     * populateTrades indexes the table.
     */
    public SpawnGroupData finalizeSpawnWithProfession(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, @Nullable SpawnGroupData groupData, boolean randomProfession)
    {
        SpawnGroupData spawnData = super.finalizeSpawn(level, difficulty, reason, groupData);
        if (randomProfession)
        {
            // nextInt(6) gives 0 to 5, covering every table entry.
            this.setProfession(this.level.getRandom().nextInt(6));
        }
        this.ensureBreedingGoals();
        this.populateTrades();
        return spawnData;
    }

    /**
     * Requests the one-time +5 reputation at the next successful village lookup.
     */
    public void flagHomeSearch()
    {
        this.shouldSearchHome = true;
    }

    /**
     * Builds the child with a random profession through finalizeSpawn, using the BREEDING reason.
     * The partner mob is not used.
     */
    public TradingVillager createChild(ServerLevel level, AgeableMob mob)
    {
        TradingVillager villager = new TradingVillager(ModEntities.REEF_CRAWLER, this.level);
        villager.finalizeSpawn(level, level.getCurrentDifficultyAt(villager.blockPosition()), EntitySpawnReason.BREEDING, null);
        return villager;
    }

    /**
     * Cannot be leashed.
     */
    public boolean canBeLeashed()
    {
        return false;
    }

    /**
     * Outside Peaceful, converts into a witch that copies position, rotation, AI state, custom
     * name and name visibility, then removes this villager. On Peaceful, or if the witch cannot be
     * created, base handling applies.
     */
    @Override
    public void thunderHit(ServerLevel level, LightningBolt lightningBolt)
    {
        if (level.getDifficulty() != Difficulty.PEACEFUL)
        {
            LOGGER.info(strings[20], this, lightningBolt);
            Witch witch;
            if ((witch = (Witch) EntityTypes.WITCH.create(level, EntitySpawnReason.CONVERSION)) != null)
            {
                witch.snapTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
                witch.finalizeSpawn(level, level.getCurrentDifficultyAt(witch.blockPosition()), EntitySpawnReason.CONVERSION, null);
                witch.setNoAi(this.isNoAi());
                if (this.hasCustomName())
                {
                    witch.setCustomName(this.getCustomName());
                    witch.setCustomNameVisible(this.isCustomNameVisible());
                }

                // Makes the witch persistent so it does not despawn like a freshly spawned mob.
                witch.setPersistenceRequired();
                level.addFreshEntityWithPassengers(witch);
                // Discarded only after the witch has been added, so the villager is never lost
                // without a replacement.
                this.discard();
            }
            else
            {
                super.thunderHit(level, lightningBolt);
            }
        }
        else
        {
            super.thunderHit(level, lightningBolt);
        }
    }

    public SimpleContainer getInventory()
    {
        return this.inventory;
    }

    /**
     * Takes only wanted items. A stack that fits entirely removes the ground item; otherwise the
     * ground stack shrinks to what was left.
     */
    protected void pickUpItem(ServerLevel level, ItemEntity itemEntity)
    {
        ItemStack item;
        if (this.isWantedItem((item = itemEntity.getItem()).getItem()))
        {
            ItemStack itemStack2;
            if ((itemStack2 = this.inventory.addItem(item)).isEmpty())
            {
                itemEntity.remove(Entity.RemovalReason.DISCARDED);
            }
            else
            {
                // The stack returned by addItem holds what did not fit.
                item.setCount(itemStack2.getCount());
            }
        }
    }

    /**
     * Accepts bread, potatoes, carrots, wheat, wheat seeds, beetroot and beetroot seeds. Wheat is
     * taken by every profession, though only profession 0 counts it as food.
     */
    private boolean isWantedItem(Item item)
    {
        if (item != Items.BREAD && item != Items.POTATO && item != Items.CARROT && item != Items.WHEAT && item != Items.WHEAT_SEEDS && item != Items.BEETROOT && item != Items.BEETROOT_SEEDS)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * True when one slot holds one portion (see hasFoodStock).
     */
    public boolean hasEnoughFood()
    {
        return this.hasFoodStock(1);
    }

    /**
     * Two portions in a single slot, for example 6 bread or 24 carrots.
     */
    public boolean hasEnoughFoodForBreeding()
    {
        return this.hasFoodStock(2);
    }

    /**
     * Returns true when the villager lacks food: profession 0 checks for 5 portions (15 bread, 60
     * potatoes, carrots or beetroot, or 45 wheat in one slot), others for a single portion.
     */
    public boolean canBreed()
    {
        if (this.getProfession() == 0)
        {
            return !this.hasFoodStock(5);
        }
        else
        {
            return !this.hasFoodStock(1);
        }
    }

    /**
     * Checks each slot on its own without summing, so two slots of 2 bread do not meet max 1. One
     * portion is 3 bread, 12 potatoes, carrots or beetroot, or, for profession 0 only, 9 wheat.
     */
    private boolean hasFoodStock(int max)
    {
        boolean includeWheat = this.getProfession() == 0;

        for(short slot = 0; slot < this.inventory.getContainerSize(); ++slot)
        {
            ItemStack stack;
            Item item = (stack = this.inventory.getItem(slot)).getItem();
            int count = stack.getCount();
            if ((item == Items.BREAD && count >= 3 * max) || (item == Items.POTATO && count >= max * 12) || (item == Items.CARROT && count >= max * 12) || (item == Items.BEETROOT && count >= max * 12))
            {
                return true;
            }

            if (includeWheat && item == Items.WHEAT && count >= max * 9)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Potatoes and carrots count as plantable seeds; wheat and beetroot themselves do not.
     */
    public boolean hasSeedInventory()
    {
        for(short slot = 0; slot < this.inventory.getContainerSize(); ++slot)
        {
            Item item;
            if ((item = this.inventory.getItem(slot).getItem()) == Items.WHEAT_SEEDS || item == Items.POTATO || item == Items.CARROT || item == Items.BEETROOT_SEEDS)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isItAwkwardToMilk()
    {
        return true;
    }

    /**
     * Delegates to createChild.
     */
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob mob)
    {
        return this.createChild(level, mob);
    }

    /**
     * Changes the array in place. Each char is XORed with the running hash, the low 32 bits of the
     * key and the complement of its index; the hash is then rotated left by 3 and XORed with the
     * index times a fixed constant, and the key is XORed with the index.
     */
    private static String decryptString(char[] encryptedChars, long key, int seed)
    {
        int hash = seed;
        for(int i = 0; i < encryptedChars.length; i++)
        {
            encryptedChars[i] ^= (char)(hash ^ (int)key ^ ~i);
            hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(encryptedChars);
    }

    /**
     * Fills all 23 slots; the index ranges and their uses are listed at the strings field.
     */
    private static void initStringsPart0()
    {
        strings[0] = decryptString("".toCharArray(), 0xda8788d41d009eabL ^ 0x19664a134c52598aL, -151217503);
        strings[1] = decryptString("".toCharArray(), 0x73d40be8fc27aa24L ^ 0x859656e50fa78eedL, -847750466);
        strings[2] = decryptString("".toCharArray(), 0x2a221f14c2d1c9afL ^ 0x6afc0bd790c2cc88L, -1376988251);
        strings[3] = decryptString("".toCharArray(), 0x102cb70f4b96f8b2L ^ 0x2f14729f4125ae0eL, 368844536);
        strings[4] = decryptString("".toCharArray(), 0x9fb359d0f4e360cdL ^ 0x7a50ef1e6f5ef86eL, -379837304);
        strings[5] = decryptString("".toCharArray(), 0x9dfff4aa12515f53L ^ 0xa374717c6d2a770aL, 213899212);
        strings[6] = decryptString("".toCharArray(), 0x2737e193a93ead61L ^ 0x52277163c3f15775L, -1409078441);
        strings[7] = decryptString("".toCharArray(), 0x74947ca4ae800043L ^ 0x8fc012fa689a86adL, -856691560);
        strings[8] = decryptString("".toCharArray(), 0x55f44a36da82283fL ^ 0xb2d5e73534240956L, -331799369);
        strings[9] = decryptString("".toCharArray(), 0x3fd06e08429042a7L ^ 0x7dccd6b87998aabbL, -1075841);
        strings[10] = decryptString("".toCharArray(), 0x2650b546995c00bL ^ 0xea5d597c11a6c79bL, 809492797);
        strings[11] = decryptString("".toCharArray(), 0x2fe884d502bde5c1L ^ 0x35afaf822b92d247L, 1978724809);
        strings[12] = decryptString("".toCharArray(), 0x9d435ef07a409d6L ^ 0x7e9ec7b61a63249aL, 1826400503);
        strings[13] = decryptString("".toCharArray(), 0xc5596056aabf0e9fL ^ 0xc7709a78fda6655aL, 568443517);
        strings[14] = decryptString("".toCharArray(), 0x4b2dd3475f8cf34dL ^ 0x32291d1ba034c806L, -2144530850);
        strings[15] = decryptString("".toCharArray(), 0xa196053da4b5579cL ^ 0xf39e3e677c2a102L, 1062877011);
        strings[16] = decryptString("".toCharArray(), 0xfd94199133613032L ^ 0x60356a73e83b3f45L, 281721349);
        strings[17] = decryptString("".toCharArray(), 0x799a11b96dff4520L ^ 0xfb5674186ab4c157L, -922992845);
        strings[18] = decryptString("".toCharArray(), 0x6a38de78f45c07ebL ^ 0xe847a7907bb6cc60L, 1181424331);
        strings[19] = decryptString("".toCharArray(), 0xab65ff40fa95fd0dL ^ 0xaee33510005d4208L, 1845273305);
        strings[20] = decryptString("".toCharArray(), 0x4cf38a79e2041bb6L ^ 0x710b95253b1ca35cL, -1415826863);
        strings[21] = decryptString("".toCharArray(), 0x41061e6a25dc2ae0L ^ 0x361adff5b5752daaL, -2137708719);
        strings[22] = decryptString("".toCharArray(), 0xbcb07b270bee29d8L ^ 0x900fcb201e0c3c73L, 1156414467);
    }

    /**
     * Allocates the array before filling it and is run from the static block above the trade
     * table.
     */
    private static void initStrings()
    {
        strings = new String[23];
        initStringsPart0();
    }

    /**
     * Creates a trade whose first stack is the listed item, sized by the price range, with an
     * emerald as the second item.
     */
    static final class ItemTrade implements TradeFactory {
        private Item item;
        private PriceRange priceRange;

        public ItemTrade(Item item, PriceRange priceRange) {
            this.item = item.asItem();
            this.priceRange = priceRange;
        }

        @Override
        public final void addOffers(TradingVillager trader, Attachment offers, TradingVillager villager) {
            // A null range means a count of 1. For example PriceRange(18, 22) gives 18 to 22
            // wheat.
            ItemStack stack = new ItemStack(this.item, this.priceRange == null ? 1 : this.priceRange.nextPrice(villager.getRandom()));
            offers.add(new TradeState(stack, Items.EMERALD));
        }
    }

    /**
     * Strategy for one table entry: each implementation appends zero or more offers to the given
     * list.
     */
    static interface TradeFactory {
        void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager);
    }

    /**
     * Creates a trade of a counted first item plus one emerald for a counted second item. For
     * example (6, 6) cod always gives 6, and gravel's (6, 10) flint gives 6 to 10.
     */
    static final class TwoItemTrade implements TradeFactory {
        private Item firstItem;
        private PriceRange firstPrice;
        private Item secondItem;
        private PriceRange secondPrice;

        public TwoItemTrade(ItemLike firstItem, PriceRange firstPrice, ItemLike secondItem, PriceRange secondPrice) {
            this.firstItem = firstItem.asItem();
            this.firstPrice = firstPrice;
            this.secondItem = secondItem.asItem();
            this.secondPrice = secondPrice;
        }

        @Override
        public final void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager) {
            // Both counts come from the villager's random source, first price before second.
            int firstPrice = this.firstPrice.nextPrice(villager.getRandom());
            int secondPrice = this.secondPrice.nextPrice(villager.getRandom());
            offers.add(new TradeState(new ItemStack(this.firstItem, firstPrice), new ItemStack(Items.EMERALD), new ItemStack(this.secondItem, secondPrice)));
        }
    }

    /**
     * Creates a trade of a plain book plus emeralds for a book with one random enchantment, priced
     * by its level.
     */
    static final class EnchantedBookTrade implements TradeFactory {
        @Override
        public final void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager) {
            ItemStack book;
            int priceInEmeralds;
            Optional enchantment;
            // Picks one enchantment from the whole registry; the Optional is empty only when the
            // registry has no entries.
            if (!(enchantment = villager.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getRandom(villager.getRandom())).isEmpty()) {
                Holder holder;
                Enchantment value = (Enchantment)(holder = (Holder)enchantment.get()).value();
                // Level is drawn inclusively between the enchantment's minimum and maximum.
                int level = Mth.nextInt(villager.getRandom(), value.getMinLevel(), value.getMaxLevel());
                book = EnchantmentHelper.createBook(new EnchantmentInstance(holder, level));
                // The price grows with level. For level 3: 2 + (0 to 34) + 9 gives 11 to 45;
                // doubled for tagged enchantments that is 22 to 90, and the cap below makes it 22
                // to 64.
                priceInEmeralds = 2 + villager.getRandom().nextInt(5 + level * 10) + 3 * level;
                if (holder.is(EnchantmentTags.DOUBLE_TRADE_PRICE)) {
                    priceInEmeralds <<= 1;
                }

                // 64 is the largest emerald stack.
                if (priceInEmeralds > 64) {
                    priceInEmeralds = 64;
                }
            } else {
                // With an empty registry the result is an unenchanted book for 1 emerald.
                priceInEmeralds = 1;
                book = new ItemStack(Items.BOOK);
            }

            offers.add(new TradeState(new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, priceInEmeralds), book));
        }
    }

    /**
     * Creates a trade of emeralds for the item enchanted at a random enchanting level.
     */
    static final class EnchantedItemTrade implements TradeFactory {
        private Item item;
        private PriceRange priceRange;

        public EnchantedItemTrade(ItemLike item, PriceRange priceRange) {
            this.item = item.asItem();
            this.priceRange = priceRange;
        }

        @Override
        public final void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager) {
            int emeraldPrice = 1;
            if (this.priceRange != null) {
                emeraldPrice = this.priceRange.nextPrice(villager.getRandom());
            }

            ItemStack emeralds = new ItemStack(Items.EMERALD, emeraldPrice);
            // The enchantments allowed on traded equipment, looked up by tag.
            Optional enchantments = villager.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(EnchantmentTags.ON_TRADED_EQUIPMENT);
            // The enchanting level is 5 to 19: 5 plus nextInt(15).
            ItemStack enchanted = EnchantmentHelper.enchantItem(villager.getRandom(), new ItemStack(this.item), 5 + villager.getRandom().nextInt(15), villager.level().registryAccess(), enchantments);
            offers.add(new TradeState(emeralds, enchanted));
        }
    }

    /**
     * Creates a trade of emeralds for the item, where the sign of the drawn price picks the
     * direction of the count.
     */
    static final class EmeraldItemTrade implements TradeFactory {
        private Item item;
        private PriceRange priceRange;

        public EmeraldItemTrade(ItemLike item, PriceRange priceRange) {
            this.item = item.asItem();
            this.priceRange = priceRange;
        }

        @Override
        public final void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager) {
            // A null range means one emerald for one item.
            int emeraldPrice = 1;
            if (this.priceRange != null) {
                emeraldPrice = this.priceRange.nextPrice(villager.getRandom());
            }

            ItemStack emeralds;
            ItemStack itemStack;
            // a negative price means several items for one emerald
            if (emeraldPrice < 0) {
                emeralds = new ItemStack(Items.EMERALD);
                itemStack = new ItemStack(this.item, -emeraldPrice);
            } else {
                // For example PriceRange(3, 4) gives 3 or 4 emeralds for a single item.
                emeralds = new ItemStack(Items.EMERALD, emeraldPrice);
                itemStack = new ItemStack(this.item);
            }

            offers.add(new TradeState(emeralds, itemStack));
        }
    }

    /**
     * Inclusive integer range stored as a pair of first and second. Negative values are allowed
     * and EmeraldItemTrade gives them meaning.
     */
    static final class PriceRange extends Pair<Integer, Integer> {
        /**
         * Holds this class's warning message at index 0.
         */
        private static String[] strings;

        static
        {
            initStrings();
        }

        /**
         * A reversed range is logged but kept as given; nextPrice then always returns the first
         * value, so PriceRange(5, 3) yields 5.
         */
        public PriceRange(int i, int j) {
            super(i, j);
            if (j < i) {
                TradingVillager.LOGGER.warn(strings[0], i, j, j, i);
            }

        }

        /**
         * Uniform over first to second inclusive. For example (18, 22) gives 18 + nextInt(5), that
         * is 18 to 22, and (-4, -2) gives -4 + nextInt(3), that is -4 to -2.
         */
        public final int nextPrice(RandomSource random) {
            if ((Integer)this.getFirst() >= (Integer)this.getSecond()) {
                return (Integer)this.getFirst();
            } else {
                return (Integer)this.getFirst() + random.nextInt((Integer)this.getSecond() - (Integer)this.getFirst() + 1);
            }
        }

        /**
         * Same transformation as TradingVillager.decryptString, applied to this class's own
         * values.
         */
        private static String decryptString(char[] encryptedChars, long key, int seed)
        {
            int hash = seed;
            for(int i = 0; i < encryptedChars.length; i++)
            {
                encryptedChars[i] ^= (char)(hash ^ (int)key ^ ~i);
                hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
                key ^= i;
            }
            return new String(encryptedChars);
        }

        private static void initStringsPart0() {
            strings[0] = decryptString("".toCharArray(), 0xd0efe686fe27f5cdL ^ 0x5bfe1df2baeef5beL, 1142100169);
        }

        /**
         * Allocates one slot and fills it; run from this class's static block.
         */
        private static void initStrings() {
            strings = new String[1];
            initStringsPart0();
        }
    }

    /**
     * Creates a trade of emeralds plus a compass for a map pointing at the nearest structure of a
     * tag. No offer is added when no structure is found.
     */
    static final class TreasureMapTrade implements TradeFactory {
        private PriceRange priceRange;
        private TagKey<Structure> structureTag;
        /**
         * Translation key given to the map as its item name.
         */
        private final String mapName;
        private Holder<MapDecorationType> decorationType;
        /**
         * Holds the decoration identifier at index 0.
         */
        private static String[] strings;

        static
        {
            initStrings();
        }

        public TreasureMapTrade(PriceRange priceRange, TagKey<Structure> structureTag, String mapName, Holder<MapDecorationType> decorationType) {
            this.priceRange = priceRange;
            this.structureTag = structureTag;
            this.mapName = mapName;
            this.decorationType = decorationType;
        }

        @Override
        public final void addOffers(TradingVillager merchant, Attachment offers, TradingVillager villager) {
            // The price is drawn before the search, so it consumes a random value even when no map
            // is offered.
            int emeraldPrice = this.priceRange.nextPrice(villager.getRandom());
            ServerLevel level;
            BlockPos nearestStructure;
            // Requires the merchant's level to be a ServerLevel. Searches from the merchant's
            // position with radius 100, passing true as the last flag.
            if ((nearestStructure = (level = (ServerLevel)((PlayerAccess)merchant).getLevel()).findNearestMapStructure(this.structureTag, ((PlayerAccess)merchant).getBlockPos(), 100, true)) != null) {
                // Map at scale 2, centered on the structure's X and Z, with both tracking flags
                // on.
                ItemStack map = MapItem.create(level, nearestStructure.getX(), nearestStructure.getZ(), (byte)2, true, true);
                // Fills the map with a biome preview so it shows terrain before anyone explores
                // it.
                MapItem.renderBiomePreviewMap(level, map);
                // Marks the structure position with this trade's decoration type.
                MapItemSavedData.addTargetDecoration(map, nearestStructure, strings[0], this.decorationType);
                map.set(DataComponents.ITEM_NAME, Component.translatable(this.mapName));
                offers.add(new TradeState(new ItemStack(Items.EMERALD, emeraldPrice), new ItemStack(Items.COMPASS), map));
            }

        }

        /**
         * Same transformation as TradingVillager.decryptString, applied to this class's own value.
         */
        private static String decryptString(char[] encryptedChars, long key, int seed)
        {
            int hash = seed;
            for(int i = 0; i < encryptedChars.length; i++)
            {
                encryptedChars[i] ^= (char)(hash ^ (int)key ^ ~i);
                hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
                key ^= i;
            }
            return new String(encryptedChars);
        }

        private static void initStringsPart0() {
            strings[0] = decryptString("".toCharArray(), 0x2690d5c3567df1e5L ^ 0x25aee090db3f44eaL, 16355184);
        }

        /**
         * Allocates one slot and fills it; run from this class's static block.
         */
        private static void initStrings() {
            strings = new String[1];
            initStringsPart0();
        }
    }
}
