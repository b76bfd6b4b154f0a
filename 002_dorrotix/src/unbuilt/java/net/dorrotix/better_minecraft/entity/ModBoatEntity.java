/*
 * A boat entity whose variant is one of four Type constants, kept by ordinal in a
 * SynchedEntityData slot. m_8097_ seeds that slot with BLOGRE. setBoatType and getModBoatType
 * write and read it, m_38369_ picks the boat item from it, and the tag methods save and restore it
 * by name. Out-of-range ordinals and unknown names both resolve to BLOGRE.
 */
package net.dorrotix.better_minecraft.entity;

import net.dorrotix.better_minecraft.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ModBoatEntity extends Boat
{
	/**
	 * The slot holds Type ordinals, so reordering the enum constants changes which boat a given
	 * ordinal means.
	 */
	private static final EntityDataAccessor<Integer> DATA_ID_TYPE = SynchedEntityData.m_135353_(ModBoatEntity.class,
																								  EntityDataSerializers.f_135028_);

	public ModBoatEntity(EntityType<? extends ModBoatEntity> entityType, Level level)
	{
		super(entityType, level);
		this.f_19850_ = true;
	}

	public ModBoatEntity(Level worldIn, double x, double y, double z)
	{
		this(ModEntities.BOAT_ENTITY.get(), worldIn);
		this.m_6034_(x, y, z);
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
	}

	@Override
	protected void m_7380_(CompoundTag compound)
	{
		compound.m_128359_("Type", this.getModBoatType().getName());
	}


	@Override
	protected void m_7378_(CompoundTag compound)
	{
		// The type changes only when m_128425_ accepts "Type" with 8. Otherwise the boat keeps its
		// current type.
		if (compound.m_128425_("Type", 8))
		{
			this.setBoatType(Type.byName(compound.m_128461_("Type")));
		}

	}

	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		// Seeding DATA_ID_TYPE with BLOGRE's ordinal means a boat that is never given a type
		// reports BLOGRE.
		this.f_19804_.m_135372_(DATA_ID_TYPE, Type.BLOGRE.ordinal());
	}


	@Override
	public Item m_38369_()
	{
		switch (this.getModBoatType())
		{
			case BLOGRE:
				return ModItems.BLOGRE_BOAT.get();
			case REDIGRE:
				return ModItems.REDIGRE_BOAT.get();
			case FLONRE:
				return ModItems.FLONRE_BOAT.get();
			case CHERRY:
				return ModItems.CHERRY_BOAT.get();
			// Any Type without its own case returns the vanilla Items.f_42453_.
			default:
				return Items.f_42453_;
		}
	}

	public void setBoatType(Type boatType)
	{
		this.f_19804_.m_135381_(DATA_ID_TYPE, boatType.ordinal());
	}

	public Type getModBoatType()
	{
		return Type.byId(this.f_19804_.m_135370_(DATA_ID_TYPE));
	}

	public enum Type
	{
		BLOGRE("blogre"), REDIGRE("redigre"), FLONRE("flonre"), CHERRY("cherry");

		private final String name;

		private Type(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return this.name;
		}

		/**
		 * Bad ids are clamped to 0. For example, byId(7) returns BLOGRE, since only ids 0 to 3
		 * exist.
		 */
		public static Type byId(int id)
		{
			Type[] types = values();
			if (id < 0 || id >= types.length)
			{
				id = 0;
			}
			return types[id];
		}

		/**
		 * The search is linear and uses exact, case-sensitive equals. byName("Cherry") does not
		 * match "cherry" and returns types[0], which is BLOGRE.
		 */
		public static Type byName(String nameIn)
		{
			Type[] types = values();

			for (int i = 0; i < types.length; ++i)
			{
				if (types[i].getName().equals(nameIn))
				{
					return types[i];
				}
			}

			return types[0];
		}
	}
}
