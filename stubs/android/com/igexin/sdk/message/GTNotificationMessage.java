/*
 * Stand-in for the Getui (个推) push SDK's GTNotificationMessage, a message type of GTIntentService's callbacks; the
 * stand-in SDK never makes one.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
