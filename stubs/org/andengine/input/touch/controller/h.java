package org.andengine.input.touch.controller;

// Stand-in for AndEngine's touch controller (obfuscated org.andengine.input.touch.controller.h): inert, the engine routes touches.
public class h {
}
