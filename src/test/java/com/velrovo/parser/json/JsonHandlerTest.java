package com.velrovo.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.Beans.Item;
import com.velrovo.parser.json.Beans.Plain;

import org.junit.Test;

public class JsonHandlerTest {

	@Test
	public void matchesKeysIgnoringCaseAndSkipsUnknown() throws Exception {
		Plain plain = new Plain();
		new JsonHandler().handle("{\"NAME\":\"x\",\"Count\":3,\"unknown\":1}", plain);
		assertEquals("x", plain.getName());
		assertEquals(3, plain.getCount());
	}

	@Test
	public void rootArrayLeavesBean() throws Exception {
		Plain plain = new Plain();
		new JsonHandler().handle("[{\"name\":\"x\"}]", plain);
		assertNull(plain.getName());
	}

	@Test
	public void handlesTree() throws Exception {
		ObjectNode tree = (ObjectNode) new ObjectMapper().readTree("{\"sku\":\"a\",\"qty\":\"7\"}");
		Item item = new Item();
		new JsonHandler().handle(tree, item, "");
		assertEquals("a", item.getSku());
		assertEquals(7, item.getQty());
	}
}
