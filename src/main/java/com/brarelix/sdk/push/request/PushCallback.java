/*
 * Declares an empty public interface with no methods or constants.
 */
package com.brarelix.sdk.push.request;

public interface PushCallback {
}
