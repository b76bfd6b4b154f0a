/*
 * Contract for an object that has an owner transform, a radius, and separate visible and active
 * flags that are set independently.
 */
package net.dorrotix.exotelcraft;

public interface ToggleableHolder {
    float getRadius();

    void setVisible(boolean isVisible);

    void setRadius(float thickness);

    void setActive(boolean active);

    EntityTransform getOwner();

    boolean isVisible();

    void setOwner(EntityTransform owner);

    boolean isActive();
}
