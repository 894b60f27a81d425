/*
 * Holds one die face, fixed by the constructor; getValue and getImage return its value and its
 * image as an int.
 */
package com.galnetra.hilo;

/**
 * One face of a die: its name, its value and its image, as MainActivity.listDice holds them.
 */
public class HiloDice {
	private String name;
	private int value;
	private int image;

	public HiloDice(String name, int value, int image) {
		this.name = name;
		this.value = value;
		this.image = image;
	}

	public int getValue() {
		return value;
	}

	public int getImage() {
		return image;
	}
}
