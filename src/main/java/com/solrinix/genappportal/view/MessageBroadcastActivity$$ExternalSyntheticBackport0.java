/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrinix.genappportal.view;

public final class MessageBroadcastActivity$$ExternalSyntheticBackport0 {
}
