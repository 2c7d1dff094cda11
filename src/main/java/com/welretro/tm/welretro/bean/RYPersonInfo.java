package com.welretro.tm.welretro.bean;

/**
 * A user's name and avatar for the chat screens (v1/ry/getinfo).
 */
public class RYPersonInfo {
}
