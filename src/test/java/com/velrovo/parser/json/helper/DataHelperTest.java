/*
 * Runs DataHelper under the German locale, which writes decimals with a comma. Reads must reject
 * malformed or out-of-range text with DataIllegalException. makeItem and defaultValue must still
 * write a point for decimals, and makeDate must pad its text. readArray must turn an empty JSON
 * array into null and a mixed numeric one into an int array.
 */
package com.velrovo.parser.json.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velrovo.parser.json.Beans;

import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in a JVM of its own, under a locale whose decimal separator is a comma.
 */
public class DataHelperTest {

	@BeforeClass
	public static void commaLocale() {
		Locale.setDefault(Locale.GERMANY);
	}

	private final DataHelper helper = DataHelper.getInstance();

	@Test
	public void illegalTextThrows() {
		try {
			// "4.2" is not an integer, so readInt refuses it instead of truncating.
			helper.readInt("i", "4.2");
			fail();
		} catch (DataIllegalException expected) {
		}
		try {
			// 40000 is above the short maximum of 32767.
			helper.readShort("s", "40000");
			fail();
		} catch (DataIllegalException expected) {
		}
		try {
			helper.readDate("d", "2026", null);
			fail();
		} catch (DataIllegalException expected) {
			// The message quotes the item name and the raw text in the form shown.
			assertEquals("'d' item illegal Date value[2026]", expected.getMessage());
		}
	}

	@Test
	public void makeItemAndDefaultValue() throws Exception {
		// 1.50 comes out as "1.5" with a point, even under the comma locale.
		assertEquals("1.5", helper.makeItem("f", double.class, 1.50));
		assertEquals("20261217093005", helper.makeItem("d", Date.class, Beans.date("20261217093005")));
		assertEquals("0.0", helper.defaultValue("f", float.class));
		try {
			// Object has no default value, so defaultValue throws.
			helper.defaultValue("o", Object.class);
			fail();
		} catch (DataIllegalException expected) {
		}
	}

	@Test
	public void makeDatePads() throws Exception {
		// With no date, the given text "26" is used and padded with spaces to width 6.
		assertEquals("26    ", helper.makeDate(null, null, 6, "26"));
		// The 14-character formatted date is padded with two spaces to width 16.
		assertEquals("20261217093005  ", helper.makeDate(Beans.date("20261217093005"), null, 16, null));
		// A width of 4 is smaller than the text, so the text is not cut.
		assertEquals("20261217093005", helper.makeDate(Beans.date("20261217093005"), null, 4, null));
	}

	@Test
	public void readArray() throws Exception {
		JsonNode empty = new ObjectMapper().readTree("[]");
		// An empty array gives null, not a zero-length array.
		assertNull(helper.readArray("a", int.class, empty.elements()));
		JsonNode numbers = new ObjectMapper().readTree("[1,\"2\"]");
		// Both the number 1 and the text "2" become int elements.
		assertArrayEquals(new int[] {1, 2}, (int[]) helper.readArray("a", int.class, numbers.elements()));
	}
}
