/*
 * Calls JsonHandler.handle on text and on an already parsed tree. It checks that keys match
 * properties regardless of case, that unknown keys are skipped, that a root array leaves the bean
 * untouched, and that a quoted number fills an int. It also checks that errors inside nested
 * objects, lists and arrays reach the caller: DataParsingException when the JSON has the wrong
 * shape, and DataIllegalException when a value cannot be converted.
 */
package com.velrovo.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.Beans.Holder;
import com.velrovo.parser.json.Beans.Item;
import com.velrovo.parser.json.Beans.Order;
import com.velrovo.parser.json.Beans.Plain;
import com.velrovo.parser.json.helper.DataIllegalException;
import com.velrovo.parser.json.helper.DataParsingException;

import org.junit.Test;

public class JsonHandlerTest {

	@Test
	public void matchesKeysIgnoringCaseAndSkipsUnknown() throws Exception {
		Plain plain = new Plain();
		// "NAME" and "Count" match name and count, while "unknown" has no property and is skipped
		// without error.
		new JsonHandler().handle("{\"NAME\":\"x\",\"Count\":3,\"unknown\":1}", plain);
		assertEquals("x", plain.getName());
		assertEquals(3, plain.getCount());
	}

	@Test
	public void rootArrayLeavesBean() throws Exception {
		Plain plain = new Plain();
		// The top-level value is an array rather than an object, so no property is set and name
		// stays null.
		new JsonHandler().handle("[{\"name\":\"x\"}]", plain);
		assertNull(plain.getName());
	}

	@Test
	public void handlesTree() throws Exception {
		// qty is given as the text "7" and still ends up as the int 7.
		ObjectNode tree = (ObjectNode) new ObjectMapper().readTree("{\"sku\":\"a\",\"qty\":\"7\"}");
		Item item = new Item();
		new JsonHandler().handle(tree, item, "");
		assertEquals("a", item.getSku());
		assertEquals(7, item.getQty());
	}

	@Test
	public void nestedErrorsReachCaller() {
		JsonHandler handler = new JsonHandler();
		// The first and last cases put a number where an object or an Item array is expected; the
		// middle two put the unparsable int "x" inside a nested object and a list element.
		assertThrows(DataParsingException.class, () -> handler.handle("{\"item\":5}", new Order()));
		assertThrows(DataIllegalException.class, () -> handler.handle("{\"item\":{\"qty\":\"x\"}}", new Order()));
		assertThrows(DataIllegalException.class, () -> handler.handle("{\"items\":[{\"qty\":\"x\"}]}", new Order()));
		assertThrows(DataParsingException.class, () -> handler.handle("{\"arr\":5}", new Holder()));
	}
}
