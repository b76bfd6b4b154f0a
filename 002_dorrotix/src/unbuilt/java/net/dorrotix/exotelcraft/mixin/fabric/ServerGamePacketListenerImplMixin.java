package net.dorrotix.exotelcraft.mixin.fabric;

import net.dorrotix.exotelcraft.BR_;
import net.dorrotix.exotelcraft.Y_;
import net.dorrotix.exotelcraft.go_;
import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8591;
import net.minecraft.class_8609;
import net.minecraft.class_8792;
import net.minecraft.class_9157;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3244.class, priority = 1)
public abstract class ServerGamePacketListenerImplMixin extends class_8609 implements BR_ {

    @Shadow private boolean field_45025;

    @Shadow public class_3222 field_14140;

    public ServerGamePacketListenerImplMixin(MinecraftServer server, class_2535 connection, class_8792 cookie) {
        super(server, connection, cookie);
    }

    /**
     * Vanilla handling is replaced only when Y_.l__2 accepts the server's method_3767(). Otherwise
     * vanilla runs unchanged.
     */
    @Inject(method = "handleConfigurationAcknowledged", at = @At("HEAD"), cancellable = true)
    public void handleConfigurationAcknowledged(class_8591 acknowledgedPacket, CallbackInfo callbackInfo)
    {
        if(Y_.l__2(this.field_45012.method_3767()))
        {
            // As in vanilla, an acknowledgement with no pending request is a protocol error.
            if (!this.field_45025) {
                throw new IllegalStateException("Client acknowledged config, but none was requested");
            } else {
                // The connection switches to configuration with go_ as its listener.
                this.field_45013.method_56330(class_9157.field_48698, new go_(this.field_45013, this.method_53825(this.field_14140.method_53823()), this.field_45012));
            }
            callbackInfo.cancel();
        }
    }

}
