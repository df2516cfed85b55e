/*
 * Broadcast push content; it declares no fields of its own beyond BasePushContentMessage.
 */
package com.ralvaro.magic_hair.push;

@SuppressWarnings("serial")
public class PushBroadcastMessage extends BasePushContentMessage {

}
