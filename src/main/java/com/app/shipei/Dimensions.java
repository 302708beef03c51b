/*
 * Plain mutable width and height pair, the value type of WithdrawAdapter's cache map.
 */
package com.app.shipei;

public class Dimensions {
	public int width;
	public int height;
}
