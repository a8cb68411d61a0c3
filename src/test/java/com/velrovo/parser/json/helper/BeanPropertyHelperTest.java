/*
 * Checks that BeanPropertyHelper finds a property descriptor by name regardless of case, returns
 * null for an unknown name, reads a value by a differently cased name, and writes through a
 * descriptor.
 */
package com.velrovo.parser.json.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrovo.parser.json.Beans.Item;

import java.beans.PropertyDescriptor;

import org.junit.Test;

public class BeanPropertyHelperTest {

	@Test
	public void readsAndWritesIgnoringCase() throws Exception {
		BeanPropertyHelper helper = new BeanPropertyHelper();
		Item item = new Item("a", 1);

		PropertyDescriptor descriptor = helper.getPropertyDescriptor(item, "SKU");
		assertEquals("sku", descriptor.getName());
		assertNull(helper.getPropertyDescriptor(item, "missing"));
		// The int is returned boxed, so it compares equal to Integer 1.
		assertEquals(1, helper.getProperty(item, "Qty"));

		helper.setProperty(item, "b", descriptor);
		assertEquals("b", item.getSku());
	}
}
