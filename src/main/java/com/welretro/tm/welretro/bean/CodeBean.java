package com.welretro.tm.welretro.bean;

/**
 * The answer to a request for an SMS code; the code itself reaches the user by SMS only.
 */
public class CodeBean {
}
