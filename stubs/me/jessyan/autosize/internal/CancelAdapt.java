/*
 * Stand-in for the screen-adaptation library's marker, which is not served. With no adaptation
 * library in the app, a class that implements it keeps the platform's own density anyway.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
