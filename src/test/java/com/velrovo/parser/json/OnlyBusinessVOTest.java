/*
 * With the isonlybusinessvo property set before the classes load, toJSON writes Holder from its
 * fields. The hidden field with no getter appears, plain is omitted because it does not extend
 * BusinessVO, and the Item array and list are written as arrays of objects.
 */
package com.velrovo.parser.json;

import static org.junit.Assert.assertEquals;

import com.velrovo.parser.json.Beans.Holder;
import com.velrovo.parser.json.Beans.Item;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in a JVM of its own: the property is read once when JsonBuilder and DataHelper load.
 */
public class OnlyBusinessVOTest {

	@BeforeClass
	public static void onlyBusinessVO() {
		System.setProperty("com.velrovo.parser.json.helper.isonlybusinessvo", "true");
	}

	@Test
	public void writesFieldsWithoutGetterAndValueObjectArrays() throws Exception {
		Holder holder = new Holder();
		holder.setArr(new Item[] {new Item("a", 1)});
		holder.setItems(new ArrayList<Item>());
		holder.getItems().add(new Item("b", 2));
		holder.getItems().add(new Item("c", 3));

		assertEquals("{\"hidden\":\"h\",\"arr\":[{\"sku\":\"a\",\"qty\":1}],"
				+ "\"items\":[{\"sku\":\"b\",\"qty\":2},{\"sku\":\"c\",\"qty\":3}]}", JsonConverter.toJSON(holder));
	}
}
