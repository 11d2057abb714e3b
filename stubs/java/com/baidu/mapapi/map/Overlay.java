package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay base class. */
public class Overlay {
}
