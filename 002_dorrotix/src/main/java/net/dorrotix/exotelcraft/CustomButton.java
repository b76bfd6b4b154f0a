/*
 * A clickable icon button with a pluggable press callback and narration text, plus a fluent
 * builder that assembles one. The builder collects position, size, message, tooltip, sprite,
 * narration and a flag. When an identifier is given, build() takes a button from ComponentLoader
 * and overwrites its bounds, message, callback and narration; when the identifier is null it
 * constructs a new one. Tooltip, icon and the customClick flag are applied afterwards in both
 * cases. Pressing calls pressAction, and narration hands the inherited message to the
 * CreateNarration hook as a supplier.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class CustomButton extends IconButton {
    protected CreateNarration narration;
    public OnPress pressAction;

	public void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
		defaultButtonNarrationText(pNarrationElementOutput);
	}

	/**
	 * The Builder starts from the same 150 by 20 size but writes those numbers as literals, so
	 * changing these constants does not change builder defaults.
	 */
	public static final int DEFAULT_HEIGHT2 = 20;
    /**
     * Simply invokes the supplier, so the inherited narration text is used unchanged.
     */
    protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    public static final int SMALL_WIDTH = 120;
    public static final int DEFAULT_WIDTH2 = 150;

    protected CustomButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pNarration) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.pressAction = pOnPress;
        this.narration = pNarration;
    }

    @Override
    public void triggerAction(InputWithModifiers input) {
        // A null callback turns a press into a no-op, and the input is never inspected.
        if (this.pressAction != null) this.pressAction.onPress(this);
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        // The inherited message is passed lazily, so a hook may ignore, wrap or extend it without
        // building it unless it asks.
        return this.narration.createNarrationMessage(super::createNarrationMessage);
    }

	public static Builder builder(Identifier pID, Component pMessage, OnPress pOnPress) {
		return new Builder(pID, pMessage, pOnPress);
	}

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }

    public interface OnPress {
        void onPress(CustomButton pButton);
    }

    /**
     * Starts at 150 by 20 at position 0,0, with default narration, no tooltip, no sprite and the
     * flag off.
     */
    public static class Builder {
        private final Identifier identifier;
        private int spriteHeight;
        private final OnPress onPress;
        private boolean enableFlag;
        private @Nullable Tooltip tooltip;
        private Identifier sprite;
        private int spriteWidth;
		private int posX;
		private CreateNarration narration;
		private int width;
		private int posY;
		private final Component message;
		private int height;

		public Builder(Identifier pId, Component pMessage, OnPress pOnPress) {
			this.width = 150;
			this.height = 20;
			this.enableFlag = false;
			this.identifier = pId;
			this.narration = CustomButton.DEFAULT_NARRATION;
			this.message = pMessage;
			this.onPress = pOnPress;
		}

		public Builder setTooltip(@Nullable Tooltip pTooltip) {
			this.tooltip = pTooltip;
			return this;
		}

		public Builder setSprite(Identifier pIcon, int pIconWidth, int pIconHeight) {
			this.sprite = pIcon;
			this.spriteWidth = pIconWidth;
			this.spriteHeight = pIconHeight;
			return this;
		}

		public Builder setPosition(int pX, int pY) {
			this.posX = pX;
			this.posY = pY;
			return this;
		}

		public Builder setBounds(int pX, int pY, int pWidth, int pHeight) {
			// Chains setPosition then setSize, so all four values are replaced.
			return this.setPosition(pX, pY).setSize(pWidth, pHeight);
		}

		public Builder setNarration(CreateNarration pNarration) {
			this.narration = pNarration;
			return this;
		}


		public Builder setSize(int pWidth, int pHeight) {
			this.width = pWidth;
			this.height = pHeight;
			return this;
		}

		public Builder setWidth(int pWidth) {
			this.width = pWidth;
			return this;
		}

        public Builder enableFlagSetting() {
            this.enableFlag = true;
            return this;
        }

        public CustomButton build() {
			CustomButton custombutton;
			// The loaded button's result is dereferenced directly, and every builder field except
			// tooltip, sprite and flag is copied onto it.
			if (this.identifier != null) {
				custombutton = ComponentLoader.getComponent(identifier);
				custombutton.setX(this.posX);
				custombutton.setY(this.posY);
				custombutton.setWidth(this.width);
				custombutton.setHeight(this.height);
				custombutton.setMessage(this.message);
				custombutton.pressAction = this.onPress;
				custombutton.narration = this.narration;
			} else {
				custombutton = new CustomButton(this.posX, this.posY, this.width, this.height, this.message, this.onPress, this.narration);
			}
			// Runs even when no tooltip was given, so null is passed through.
			custombutton.setTooltip(this.tooltip);
			// Without setSprite, the button keeps whatever icon state it already had.
			if (this.sprite != null) {
				custombutton.setIcon(this.sprite, this.spriteWidth, this.spriteHeight);
			}
            // customClick is only ever set to true here and never reset, so a loaded button that
            // already had it keeps it.
            if (this.enableFlag) custombutton.customClick = true;

            return custombutton;
        }
    }
}
