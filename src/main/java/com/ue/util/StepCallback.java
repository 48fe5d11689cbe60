/*
 * Declares a callback, visible only inside its package, whose one method takes no arguments and
 * returns nothing.
 */
package com.ue.util;

interface StepCallback {
    void onStep();
}
