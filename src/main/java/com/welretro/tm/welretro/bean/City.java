package com.welretro.tm.welretro.bean;

/**
 * One level of the region list below a province (v1/region/getlist).
 */
public class City {
}
