/*
 * Wraps an error code as an error and keeps an index, turning any index outside 0 to 120 into 5.
 */
package net.dorrotix.exotelcraft;

public class BoundedIndexError extends WrappedErrorException {
   public static final int MAX_INDEX = 5;
   public final int index;

   public BoundedIndexError(int index, int errorCode) {
      super(ErrorInfo.CustomError.fromCode(errorCode));
      if (index < 0 || index > 120) {
         index = 5;
      }

      this.index = index;
   }
}
