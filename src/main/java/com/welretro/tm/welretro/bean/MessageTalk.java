package com.welretro.tm.welretro.bean;

/**
 * A flagged chat message's content.
 */
public class MessageTalk {
}
