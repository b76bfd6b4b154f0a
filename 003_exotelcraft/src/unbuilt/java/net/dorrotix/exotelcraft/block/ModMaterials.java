/*
 * Describes a block material as eight immutable values: a colour, a push reaction and six flags
 * for liquid, solid, motion blocking, solid blocking, flammable and replaceable. The constructor
 * takes all eight at once and each getter returns one of them. The nested Builder starts from
 * defaults and lets callers change single values with chained calls. Its build passes the
 * collected values to the class_3614 constructor, not to ModMaterials.
 */
package net.dorrotix.exotelcraft.block;

import net.minecraft.class_3614;
import net.minecraft.class_3619;
import net.minecraft.class_3620;

public final class ModMaterials {
   private final class_3620 color;
   private final class_3619 pushReaction;
   private final boolean blocksMotion;
   private final boolean flammable;
   private final boolean liquid;
   private final boolean solidBlocking;
   private final boolean replaceable;
   private final boolean solid;

   /**
    * Arguments come in a different order from the fields: after the colour come liquid, solid,
    * blocksMotion, solidBlocking, flammable and replaceable, and the push reaction comes last, so
    * callers must keep this order.
    */
   public ModMaterials(class_3620 pMapColor, boolean pLiquid, boolean pSolid, boolean pBlocksMotion, boolean pSolidBlocking, boolean pFlammable, boolean pReplaceable, class_3619 pPushReaction) {
      this.color = pMapColor;
      this.liquid = pLiquid;
      this.solid = pSolid;
      this.blocksMotion = pBlocksMotion;
      this.solidBlocking = pSolidBlocking;
      this.flammable = pFlammable;
      this.replaceable = pReplaceable;
      this.pushReaction = pPushReaction;
   }

   public boolean isLiquid() {
      return this.liquid;
   }

   public boolean isSolid() {
      return this.solid;
   }
   public boolean blocksMotion() {
      return this.blocksMotion;
   }

   public boolean isFlammable() {
      return this.flammable;
   }

   public boolean isReplaceable() {
      return this.replaceable;
   }

   public boolean isSolidBlocking() {
      return this.solidBlocking;
   }

   public class_3619 getPushReaction() {
      return this.pushReaction;
   }

   public class_3620 getColor() {
      return this.color;
   }

   /**
    * By default a material is solid, blocks motion and is solid blocking, and it is neither
    * liquid, flammable nor replaceable, with push reaction class_3619.field_15974. Each setter
    * returns this so calls chain, and a later push-reaction call overwrites an earlier one.
    */
   public static class Builder {
      private class_3619 pushReaction = class_3619.field_15974;
      private boolean blocksMotion = true;
      private boolean flammable;
      private boolean liquid;
      private boolean replaceable;
      private boolean solid = true;
      private final class_3620 color;
      private boolean solidBlocking = true;

      public Builder(class_3620 pColor) {
         this.color = pColor;
      }

      public Builder liquid() {
         this.liquid = true;
         return this;
      }

      public Builder nonSolid() {
         this.solid = false;
         return this;
      }

      public Builder noCollider() {
         this.blocksMotion = false;
         return this;
      }

      Builder notSolidBlocking() {
         this.solidBlocking = false;
         return this;
      }

      protected Builder flammable() {
         this.flammable = true;
         return this;
      }

      public Builder replaceable() {
         this.replaceable = true;
         return this;
      }

      protected Builder destroyOnPush() {
         this.pushReaction = class_3619.field_15971;
         return this;
      }

      protected Builder notPushable() {
         this.pushReaction = class_3619.field_15972;
         return this;
      }

      /**
       * Arguments follow the same order as the ModMaterials constructor.
       */
      public class_3614 build() {
         return new class_3614(this.color, this.liquid, this.solid, this.blocksMotion, this.solidBlocking, this.flammable, this.replaceable, this.pushReaction);
      }
   }
}
