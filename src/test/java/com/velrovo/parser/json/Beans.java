/*
 * Declares the beans the tests convert, each shaped for one case. Item and Order are value objects
 * extending BusinessVO; Order has a String, a primitive int, a Date, a BigDecimal, a nested Item,
 * a generic list, a String array and a field marked JsonIgnore. Plain does not extend BusinessVO.
 * RawList has an untyped list and only a getter. Node refers to its own type. Holder has a field
 * with no getter, an object with no setter, and an array and a list of Items. The date helper
 * parses text with the same pattern the tests' JSON uses.
 */
package com.velrovo.parser.json;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jef.application.entity.BusinessVO;

/**
 * Value objects and plain beans that the tests convert.
 */
public class Beans {

	public static class Item extends BusinessVO {
		private String sku;
		private int qty;

		public Item() {
		}

		/**
		 * Used by tests to build expected values in one call; the no-argument constructor above
		 * lets the converter make fresh instances.
		 */
		public Item(String sku, int qty) {
			this.sku = sku;
			this.qty = qty;
		}

		public String getSku() { return sku; }
		public void setSku(String sku) { this.sku = sku; }
		public int getQty() { return qty; }
		public void setQty(int qty) { this.qty = qty; }
	}

	public static class Order extends BusinessVO {
		private String name;
		private int qty;
		private Date date;
		private BigDecimal price;
		private Item item;
		private ArrayList<Item> items;
		private String[] tags;
		/**
		 * JsonConverterTest expects secret to be missing from toJSON output, although
		 * ToStringUtilsTest still sees it as a field.
		 */
		@JsonIgnore
		private String secret;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getQty() { return qty; }
		public void setQty(int qty) { this.qty = qty; }
		public Date getDate() { return date; }
		public void setDate(Date date) { this.date = date; }
		public BigDecimal getPrice() { return price; }
		public void setPrice(BigDecimal price) { this.price = price; }
		public Item getItem() { return item; }
		public void setItem(Item item) { this.item = item; }
		public ArrayList<Item> getItems() { return items; }
		public void setItems(ArrayList<Item> items) { this.items = items; }
		public String[] getTags() { return tags; }
		public void setTags(String[] tags) { this.tags = tags; }
		public String getSecret() { return secret; }
		public void setSecret(String secret) { this.secret = secret; }
	}

	/** Does not extend BusinessVO. */
	public static class Plain {
		private String name;
		private int count;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
	}

	public static class RawList {
		/**
		 * The list has no element type and no setter, so JsonBuilderTest expects building this
		 * bean to throw DataParsingException.
		 */
		private ArrayList list = new ArrayList();

		public ArrayList getList() { return list; }
	}

	public static class Node extends BusinessVO {
		/**
		 * A self-typed reference: by default it is written as null, but with the null-object
		 * property set the builder expands it level by level up to a depth cap.
		 */
		private Node next;

		public Node getNext() { return next; }
		public void setNext(Node next) { this.next = next; }
	}

	/** hidden has no getter. */
	public static class Holder extends BusinessVO {
		/**
		 * There is no getter, yet OnlyBusinessVOTest expects "hidden":"h" in the output once the
		 * business-VO-only property is set.
		 */
		private String hidden = "h";
		/**
		 * Starts non-null and has no setter; in OnlyBusinessVOTest it is left out of the output,
		 * because Plain does not extend BusinessVO.
		 */
		private Plain plain = new Plain();
		private Item[] arr;
		private ArrayList<Item> items;

		public Plain getPlain() { return plain; }
		public Item[] getArr() { return arr; }
		public void setArr(Item[] arr) { this.arr = arr; }
		public ArrayList<Item> getItems() { return items; }
		public void setItems(ArrayList<Item> items) { this.items = items; }
	}

	/**
	 * Parses in the default time zone and throws ParseException on text that does not match the
	 * pattern.
	 */
	public static Date date(String text) throws Exception {
		return new SimpleDateFormat("yyyyMMddHHmmss").parse(text);
	}
}
