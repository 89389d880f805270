/*
 * Two parallel tables of offer names and offer packages. One index picks the same offer in both,
 * so both arrays must keep offerCount entries in step.
 */
package com.ralvator.common;

/**
 * The offers the exit dialog picks two from: display names and the packages their market pages
 * open. Placeholders.
 */
public class Offers {
	public static int offerCount = 3;
	public static String[] names = {
		"Offer One",
		"Offer Two",
		"Offer Three"
	};
	public static String[] packages = {
		"com.example.offer.one",
		"com.example.offer.two",
		"com.example.offer.three"
	};
}
