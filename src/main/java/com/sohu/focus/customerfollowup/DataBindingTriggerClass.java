/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.sohu.focus.customerfollowup;

public class DataBindingTriggerClass {
}
