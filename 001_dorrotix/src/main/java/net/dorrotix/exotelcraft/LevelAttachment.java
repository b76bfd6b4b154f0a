/*
 * Binds one BlockInteractionAction to its owning CarriedBlockEntity and tracks whether the action
 * is active. tryStart activates it on demand, which needs the ticket flags in the owner's movement
 * profile and the action's canAccept. It then asks the action to apply and deactivates it again on
 * any later failure. The active flag keeps onAdded and onRemoved in matched pairs. save and load
 * keep the action's data under a child named by its id, and serverTick and onRemove forward to the
 * action's tick and unload hooks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class LevelAttachment<T extends CarriedBlockEntity> {
    private final T owner;
    public final BlockInteractionAction attachment;
    private final int index;
    private final int ticket;
    private boolean active;

    public LevelAttachment(T owner, BlockInteractionAction attachment, int index, int ticket) {
        this.owner = owner;
        this.attachment = attachment;
        this.index = index;
        this.ticket = ticket;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean tryStart(ServerLevel level, int activationTicks) {
        // An attachment that is already active skips activation. An inactive one that fails
        // activation returns false without ever calling onRemoved.
        if (!this.active && !this.activate()) {
            return false;
        }

        // The flags are checked again even when already active, so an attachment whose owner lost
        // the ticket flags is deactivated here.
        if (!this.owner.movementProfile.hasFlags(this.ticket)) {
            this.deactivate();
            return false;
        }

        if (this.attachment.tryApply(this.owner, level, activationTicks)) {
            return true;
        }

        this.deactivate();
        return false;
    }

    private boolean activate() {
        if (this.active) {
            return false;
        }

        if (!this.owner.movementProfile.hasFlags(this.ticket)) {
            return false;
        }

        if (!this.attachment.canAccept(this.owner)) {
            return false;
        }

        this.active = true;
        this.attachment.onAdded(this.owner);
        return true;
    }

    public void deactivate() {
        if (!this.active) {
            return;
        }

        this.active = false;
        this.attachment.onRemoved(this.owner);
    }

    public void save(ValueOutput output) {
        String id = this.attachment.getId2();
        // With an empty id, nothing is written, and load likewise reads nothing.
        if (id.isEmpty()) {
            return;
        }

        ValueOutput child = output.child(id);
        this.attachment.saveData(child, this.owner);
    }

    public void load(ValueInput input) {
        String id = this.attachment.getId2();
        if (id.isEmpty()) {
            return;
        }

        // childOrEmpty supplies an empty input when no child was saved, so loadData still runs for
        // data that was never stored.
        ValueInput child = input.childOrEmpty(id);
        this.attachment.loadData(child);
    }

    public void serverTick(ServerLevel level) {
        this.attachment.onTick(this.owner, level);
    }

    public void onRemove(ServerLevel level) {
        this.attachment.onUnload(this.owner, level);
    }
}
