/*
 * Sets the external-helper system property to UpperDataHelper before any test runs. The test then
 * checks that DataHelper.getInstance returns that subclass even when a second thread asks while
 * the first thread's construction is still sleeping, and that later conversions go through its
 * override.
 */
package com.velrovo.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.velrovo.parser.json.Beans.Item;
import com.velrovo.parser.json.helper.DataHelper;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in a JVM of its own: DataHelper keeps the one instance it first makes.
 */
public class ExternalDataHelperTest {

	public static class UpperDataHelper extends DataHelper {
		public UpperDataHelper() throws InterruptedException {
			// Keeps the first getInstance call busy while a second thread asks.
			Thread.sleep(300);
		}

		@Override
		public JsonNode makeJsonNode(String name, Class clazz, Object object) throws Exception {
			JsonNode node = super.makeJsonNode(name, clazz, object);
			// Only textual nodes are replaced, so sku "a" becomes "A" while the numeric qty 1
			// passes through unchanged.
			return node.isTextual() ? new TextNode(node.textValue().toUpperCase()) : node;
		}
	}

	@BeforeClass
	public static void external() {
		System.setProperty("com.velrovo.parser.json.helper.external", UpperDataHelper.class.getName());
	}

	@Test
	public void externalHelperReplacesDefault() throws Exception {
		// The first thread enters getInstance and sleeps 300 ms in the constructor; 100 ms later
		// the main thread calls getInstance, and it must get the UpperDataHelper as well.
		Thread first = new Thread(DataHelper::getInstance);
		first.start();
		Thread.sleep(100);
		assertTrue(DataHelper.getInstance() instanceof UpperDataHelper);
		// The join ensures construction has finished before the conversion below runs.
		first.join();
		assertEquals("{\"sku\":\"A\",\"qty\":1}", JsonConverter.toJSON(new Item("a", 1)));
	}
}
