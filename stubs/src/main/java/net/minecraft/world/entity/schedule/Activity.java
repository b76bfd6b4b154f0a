// Stand-in for Minecraft's Activity: only the members this mod uses.
package net.minecraft.world.entity.schedule;

public class Activity {
    public static final Activity CORE = new Activity("core");
    public static final Activity IDLE = new Activity("idle");
    public static final Activity FIGHT = new Activity("fight");
    public static final Activity EMERGE = new Activity("emerge");
    public static final Activity DIG = new Activity("dig");
    public static final Activity ROAR = new Activity("roar");
    public static final Activity INVESTIGATE = new Activity("investigate");
    public static final Activity SNIFF = new Activity("sniff");
    public static final Activity ADMIRE_ITEM = new Activity("admire_item");
    public static final Activity AVOID = new Activity("avoid");
    public static final Activity CELEBRATE = new Activity("celebrate");
    public static final Activity RIDE = new Activity("ride");
    private final String name;

    /**
     * Public and unregistered in this stub; Minecraft creates each activity privately through its
     * built-in registry.
     */
    public Activity(String name) {
        this.name = name;
    }

    public String getName() { return this.name; }
}
