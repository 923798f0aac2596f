/*
 * Holds one hard-coded integer identifier named for the native ad slot.
 */
package com.Ralvevex.typing.inputmethod;

public final class ResourceIds {
  public static final int nativeAdSlotId = 2131230789;
}
