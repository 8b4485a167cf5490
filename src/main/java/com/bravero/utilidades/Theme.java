/*
 * Shared color strings and asset page URLs read across the app; the fields are public and
 * non-final, so any code can change them at runtime.
 */
package com.bravero.utilidades;

public class Theme
{
	public static String lightGrayColor = "#afafaf";
	public static String blackColor = "#000000";
	public static String whiteColor = "#ffffff";
	public static String nearBlackColor = "#040404";
	public static String backgroundColor = "#ffffff";
	public static String darkGrayColor = "#202020";

	public static String notFoundUrl = "file:///android_asset/notfound.html";
	public static String notFoundDarkUrl = "file:///android_asset/notfounddark.html";
}
