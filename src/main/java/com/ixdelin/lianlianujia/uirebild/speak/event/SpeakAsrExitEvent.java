/*
 * Carries no data, so its type alone identifies the event.
 */
package com.ixdelin.lianlianujia.uirebild.speak.event;

public class SpeakAsrExitEvent {
}
