/*
 * One JSON constant is both the expected output of toJSON and the input of toObject, so the first
 * two tests together cover a round trip of every Order field type. The other tests check that a
 * number given where a list is expected throws DataParsingException, and that null or empty text
 * does not overwrite a String.
 */
package com.velrovo.parser.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrovo.parser.json.Beans.Item;
import com.velrovo.parser.json.Beans.Order;
import com.velrovo.parser.json.helper.DataParsingException;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;

public class JsonConverterTest {

	/**
	 * Keys follow field order, the date uses the same pattern as Beans.date, the price is quoted
	 * text, and the ignored secret is absent.
	 */
	static final String JSON = "{\"name\":\"pen\",\"qty\":4,\"date\":\"20261217093005\",\"price\":\"1000\","
			+ "\"item\":{\"sku\":\"a\",\"qty\":1},\"items\":[{\"sku\":\"b\",\"qty\":2}],\"tags\":[\"x\",\"y\"]}";

	@Test
	public void toJSONWritesEveryFieldButIgnored() throws Exception {
		Order order = new Order();
		order.setName("pen");
		order.setQty(4);
		order.setDate(Beans.date("20261217093005"));
		// BigDecimal 1E+3 has scale -3; the expected "1000" shows the writer uses plain notation
		// rather than toString's exponent form.
		order.setPrice(new BigDecimal("1E+3"));
		order.setItem(new Item("a", 1));
		order.setItems(new ArrayList<Item>());
		order.getItems().add(new Item("b", 2));
		order.setTags(new String[] {"x", "y"});
		order.setSecret("s");

		assertEquals(JSON, JsonConverter.toJSON(order));
		// A null bean gives an empty object, not the text null.
		assertEquals("{}", JsonConverter.toJSON(null));
	}

	@Test
	public void toObjectFillsEveryField() throws Exception {
		Order order = new Order();
		JsonConverter.toObject(JSON, order);

		assertEquals("pen", order.getName());
		assertEquals(4, order.getQty());
		assertEquals(Beans.date("20261217093005"), order.getDate());
		// BigDecimal.equals compares scale too, so reading "1000" must give scale 0, the same as
		// new BigDecimal("1000").
		assertEquals(new BigDecimal("1000"), order.getPrice());
		assertEquals("a", order.getItem().getSku());
		assertEquals(1, order.getItem().getQty());
		assertEquals(1, order.getItems().size());
		assertEquals("b", order.getItems().get(0).getSku());
		assertEquals(2, order.getItems().get(0).getQty());
		assertArrayEquals(new String[] {"x", "y"}, order.getTags());
		// The JSON carries no secret key, so the field stays at its initial null.
		assertNull(order.getSecret());
	}

	@Test(expected = DataParsingException.class)
	public void numberForArrayListThrows() throws Exception {
		JsonConverter.toObject("{\"items\":5}", new Order());
	}

	@Test
	public void nullOrEmptyTextLeavesString() throws Exception {
		Order order = new Order();
		order.setName("kept");
		// Neither a JSON null nor an empty string replaces the value already set, so the name
		// stays "kept".
		JsonConverter.toObject("{\"name\":null}", order);
		JsonConverter.toObject("{\"name\":\"\"}", order);
		assertEquals("kept", order.getName());
	}
}
