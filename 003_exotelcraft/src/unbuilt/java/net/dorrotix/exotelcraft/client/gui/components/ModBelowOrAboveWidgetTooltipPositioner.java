/*
 * Places a w by h tooltip beside the widget, below it by preference, and ignores the x and y
 * arguments.
 */
package net.dorrotix.exotelcraft.client.gui.components;

import net.minecraft.class_437;
import net.minecraft.class_8000;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class ModBelowOrAboveWidgetTooltipPositioner implements class_8000 {
   private final ModAbstractWidget widget;

   public ModBelowOrAboveWidgetTooltipPositioner(ModAbstractWidget widget) {
      this.widget = widget;
   }

   public Vector2ic method_47944(class_437 screen, int x, int y, int w, int h) {
      Vector2i vector2i = new Vector2i();
      vector2i.x = this.widget.method_46426() + 3;
      vector2i.y = this.widget.method_46427() + this.widget.method_25364() + 3 + 1;
      // The below position sits 4 pixels under the widget's bottom edge. If that position plus h
      // and a 3-pixel margin passes screen.field_22790, the tooltip moves above the widget with
      // the same 4-pixel gap.
      if (vector2i.y + h + 3 > screen.field_22790) {
         vector2i.y = this.widget.method_46427() - h - 3 - 1;
      }

      if (vector2i.x + w > screen.field_22789) {
         // On horizontal overflow the tooltip's right edge sits 3 pixels inside the widget's right
         // edge, but it is never placed left of x 4.
         vector2i.x = Math.max(this.widget.method_46426() + this.widget.method_25368() - w - 3, 4);
      }

      return vector2i;
   }
}
