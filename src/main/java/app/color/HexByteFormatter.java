/*
 * Function object that formats one number as two lowercase hex digits; md5Of passes it to
 * joinToString as the transform applied to each digest byte.
 */
package app.color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class HexByteFormatter extends Lambda implements Function1 {
   public static final HexByteFormatter INSTANCE = new HexByteFormatter();

   public HexByteFormatter() {
      super(1);
   }

   public final CharSequence formatByte(byte value) {
      // %02x prints a Byte as its unsigned value, so (byte) -1 gives "ff" and 10 gives "0a".
      String text = String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
      Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
      return text;
   }

   @Override
   public Object invoke(Object value) {
      // Any Number is narrowed to a byte first, so 256 formats as "00" and 255 as "ff".
      return this.formatByte(((Number)value).byteValue());
   }
}
