/*
 * Declares an empty public interface with no methods or constants.
 */
package com.brarelix.sdk.ad.core;

public interface AdCallback {
}
