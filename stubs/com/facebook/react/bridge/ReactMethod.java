// Stand-in for React Native's ReactMethod: marks a method that JS may call.
package com.facebook.react.bridge;

/**
 * Lacks the runtime retention React Native's annotation has.
 */
public @interface ReactMethod {
}
