/*
 * Block entity for a locked chest that tracks how many players are viewing it and supplies the lid
 * openness used for rendering. An anonymous viewer counter decides who counts as viewing. When the
 * count changes, the counter calls signalOpenCount, which broadcasts the new count as block event
 * 1. Lid openness is read from a lid controller, while the open and close hooks and lidAnimateTick
 * do nothing.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.dorrotix.exotelcraft.client.gui.screens.LockedChestMenu;
import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_5560;
import net.minecraft.class_5561;

public class LockedChestBlockEntity extends class_2586 implements class_2618 {
   private final class_5560 chestLidController = new class_5560();
   private final class_5561 openersCounter = new class_5561() {
      protected void method_31681(class_1937 p_155393_, class_2338 p_155394_, class_2680 p_155395_) {
      }

      protected void method_31683(class_1937 p_155401_, class_2338 p_155402_, class_2680 p_155403_) {
      }

      protected void method_31682(class_1937 p_155396_, class_2338 p_155397_, class_2680 p_155398_, int p_155399_, int p_155400_) {
         LockedChestBlockEntity.this.signalOpenCount(p_155396_, p_155397_, p_155398_, p_155399_, p_155400_);
      }

      // A player counts as viewing when their open menu is a chest-style menu whose container is
      // this entity or any double container, so a double container elsewhere also passes this
      // test.
      protected boolean method_31679(class_1657 p_155405_) {
         if (!(p_155405_.field_7512 instanceof class_1707)) {
            return false;
         } else {
            class_1263 container = ((class_1707)p_155405_.field_7512).method_7629();
            return container == LockedChestBlockEntity.this || container instanceof class_1258;
         }
      }
   };

   /**
    * Lets subclasses supply their own registered type; the public constructor passes LOCKED_CHEST.
    */
   protected LockedChestBlockEntity(class_2591<?> p_187455_, class_2338 p_187456_, class_2680 p_187457_) {
      super(p_187455_, p_187456_, p_187457_);
   }

   public LockedChestBlockEntity(class_2338 p_155386_, class_2680 p_155387_) {
      this(ModTileEntities.LOCKED_CHEST.get(), p_155386_, p_155387_);
   }

   protected class_2561 getDefaultName() {
      // The default name is empty text.
      return class_2561.method_43473();
   }

   protected class_1703 createMenu(int p_59598_, class_1661 p_59599_) {
      // The menu is built from the window id and the player inventory only; this entity is not
      // passed in.
      return new LockedChestMenu(p_59598_, p_59599_);
   }

   public void recheckOpen() {
      // Skipped once the entity is removed, so a recount never runs for a block that is gone.
      if (!this.field_11865) {
         this.openersCounter.method_31686(this.method_10997(), this.method_11016(), this.method_11010());
      }

   }

   /**
    * Only the new count is sent and the old count is unused. For example, going from 1 viewer to 0
    * sends event 1 with data 0.
    */
   protected void signalOpenCount(class_1937 p_155357_, class_2338 p_155358_, class_2680 p_155359_, int p_155360_, int p_155361_) {
      class_2248 block = p_155359_.method_26204();
      p_155357_.method_8427(p_155358_, block, 1, p_155361_);
   }

   public static void lidAnimateTick(class_1937 p_155363_, class_2338 p_155364_, class_2680 p_155365_, class_2595 p_155366_) {
   }

   public float method_11274(float p_59592_) {
      // Returns lid openness for the given partial tick as interpolated by the lid controller.
      return this.chestLidController.method_31673(p_59592_);
   }
}
