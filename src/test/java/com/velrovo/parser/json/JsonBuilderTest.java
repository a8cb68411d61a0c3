/*
 * Checks JsonBuilder in three ways. build() on a bean passed to the constructor returns text,
 * while build(bean) fills a node read back with getObjectNode, even for a bean that does not
 * extend BusinessVO. A raw ArrayList property throws DataParsingException. The makenullobject
 * property turns null references into nested default objects that stop at a depth of ten.
 */
package com.velrovo.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.Beans.Item;
import com.velrovo.parser.json.Beans.Node;
import com.velrovo.parser.json.Beans.Plain;
import com.velrovo.parser.json.Beans.RawList;
import com.velrovo.parser.json.helper.DataParsingException;

import org.junit.Test;

public class JsonBuilderTest {

	@Test
	public void buildReturnsText() throws Exception {
		assertEquals("{\"sku\":\"a\",\"qty\":1}", new JsonBuilder(new Item("a", 1)).build());
	}

	@Test
	public void buildsPlainBeanIntoNode() throws Exception {
		Plain plain = new Plain();
		plain.setName("p");
		plain.setCount(3);
		JsonBuilder builder = new JsonBuilder();
		builder.build(plain);
		ObjectNode node = builder.getObjectNode();
		assertEquals("p", node.get("name").textValue());
		assertEquals(3, node.get("count").intValue());
	}

	@Test(expected = DataParsingException.class)
	public void rawArrayListThrows() throws Exception {
		new JsonBuilder().build(new RawList());
	}

	@Test
	public void makeNullObjectWritesDefaultsUpToDepthCap() throws Exception {
		// With the property unset, a null reference is written as JSON null.
		assertEquals("{\"next\":null}", JsonConverter.toJSON(new Node()));

		// The property is set only around this build call and cleared in finally, so other tests
		// in the same JVM keep the default of writing null.
		System.setProperty("com.velrovo.parser.json.helper.makenullobject", "true");
		JsonBuilder builder = new JsonBuilder();
		try {
			builder.build(new Node());
		} finally {
			System.clearProperty("com.velrovo.parser.json.helper.makenullobject");
		}
		JsonNode node = builder.getObjectNode();
		// Following next ten times must reach an object at every level.
		for (int depth = 0; depth < 10; depth++) {
			node = node.get("next");
			assertEquals(true, node.isObject());
		}
		// The tenth nested object carries no next key, which shows where the expansion stops.
		assertFalse(node.has("next"));
	}
}
