/*
 * Declares the class PushConstants, which has no fields or methods.
 */
package com.meldelio.ax99box.push;

public class PushConstants {
}
