/*
 * Fixed set of shared status constants, each a distinct instance compared by reference. Each
 * carries one flag bit plus constant answers to the other queries. Some constants are subclass
 * instances that may answer differently; the rest use the base answers below. The flag can only be
 * set during class initialisation, through the private markFlagged chain.
 */
package net.dorrotix.exotelcraft;

public class StatusType {
   private boolean flagged = false;
   public static final StatusType EMPTY = new DefaultBooleanOptions();
   /**
    * markFlagged changes and returns the same instance, which is why it can be chained right after
    * construction. ACTIVE, PERSISTENT, GLOWING and CHARGED are the constants flagged this way.
    */
   public static final StatusType ACTIVE = new StatusType().markFlagged();
   public static final StatusType PERSISTENT = new StatusType().markFlagged();
   public static final StatusType HOSTILE = new StatusType();
   public static final StatusType SHIELDED = new StatusType();
   public static final StatusType WEAK = new StatusType();
   public static final StatusType STRONG = new StatusType();
   public static final StatusType BOUNDED = new DefaultBooleanOptions();
   public static final StatusType LIQUID = new FlagsPredicate();
   public static final StatusType FLUID = new FlagsPredicate();
   public static final StatusType SOLID = new FlagsPredicate();
   public static final StatusType SIMPLE = new StatusType();
   public static final StatusType NORMAL = new StatusType();
   public static final StatusType COMPLEX = new StatusType();
   public static final StatusType TRAVELING = new StatusType();
   public static final StatusType GLOWING = new StatusType().markFlagged();
   public static final StatusType CHARGED = new StatusType().markFlagged();
   public static final StatusType SPECIAL = new FeatureFlags();
   public static final StatusType SPECIAL_TYPE = new FeatureFlags();
   public static final StatusType PLAIN = new StatusType();
   public static final StatusType NONE = new StatusType();
   public static final StatusType DEFAULT = new StatusType();
   private StatusType markFlagged() {
      this.flagged = true;
      return this;
   }
   /**
    * The base class answers these four queries with fixed values that do not depend on the flag.
    */
   public boolean isDefaultValue() {
      return false;
   }
   public boolean isHidden() {
      return true;
   }
   public boolean isFlagged() {
      return flagged;
   }
   public boolean isEnabled() {
      return true;
   }
   public boolean isSilent() {
      return true;
   }
}
