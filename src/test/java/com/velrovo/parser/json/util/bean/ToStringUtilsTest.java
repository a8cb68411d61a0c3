/*
 * Checks both ToStringUtils styles on an Order. Output starts with the class name, an @ and the
 * identity hash, then lists every declared field as name=value, including the JsonIgnore field,
 * with null shown as <null> and arrays as {x,y}. The pretty style puts each field on its own line,
 * indented two spaces, using the platform line separator.
 */
package com.velrovo.parser.json.util.bean;

import static org.junit.Assert.assertEquals;

import com.velrovo.parser.json.Beans.Order;
import com.velrovo.parser.json.util.SystemUtils;

import org.junit.Test;

public class ToStringUtilsTest {

	@Test
	public void simpleAndPrettyStyle() {
		Order order = new Order();
		order.setQty(4);
		order.setTags(new String[] {"x", "y"});
		// The identity hash is used, not hashCode, which BusinessVO subclasses could override.
		String head = Order.class.getName() + "@" + System.identityHashCode(order);
		String[] fields = {"name=<null>", "qty=4", "date=<null>", "price=<null>", "item=<null>",
				"items=<null>", "tags={x,y}", "secret=<null>"};

		assertEquals(head + "[" + String.join(",", fields) + "]", ToStringUtils.toString(order));

		String n = SystemUtils.LINE_SEPARATOR;
		// Fields are joined by the line separator plus two spaces, and the closing bracket sits on
		// its own line.
		assertEquals(head + "[" + n + "  " + String.join(n + "  ", fields) + n + "]",
				ToStringUtils.toString(order, ToStringUtils.STYLE_PRETTY));
	}
}
