/*
 * Builds an Order holding a name, a count, a timestamp, one main Line and a list of two Lines,
 * turns it into JSON text with JsonConverter.toJSON and prints it. It then fills a fresh Order
 * from that same text with JsonConverter.toObject and prints it in pretty style, followed by each
 * nested Line. Line and Order extend BusinessVO and expose a getter and setter for each field,
 * which the converter uses to read and write values.
 */
import com.velrovo.parser.json.JsonConverter;
import com.velrovo.parser.json.util.bean.ToStringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jef.application.entity.BusinessVO;

/**
 * Writes a value object as JSON, reads that text back into a new object and prints it.
 */
public class Example {

	public static class Line extends BusinessVO {
		private String sku;
		private int qty;

		/**
		 * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
		 * restores it.
		 */
		public Line() {
		}

		public Line(String sku, int qty) {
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
		private int count;
		private Date ordered;
		private Line main;
		private ArrayList<Line> lines;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
		public Date getOrdered() { return ordered; }
		public void setOrdered(Date ordered) { this.ordered = ordered; }
		public Line getMain() { return main; }
		public void setMain(Line main) { this.main = main; }
		public ArrayList<Line> getLines() { return lines; }
		public void setLines(ArrayList<Line> lines) { this.lines = lines; }
	}

	public static void main(String[] args) throws Exception {
		Order order = new Order();
		order.setName("first order");
		order.setCount(2);
		// The pattern has no zone, so the text is parsed in the JVM's default time zone.
		order.setOrdered(new SimpleDateFormat("yyyyMMddHHmmss").parse("20261217093005"));
		order.setMain(new Line("A-1", 1));
		// The lines field starts as null, so the list must be set before the two add calls below,
		// or they throw NullPointerException.
		order.setLines(new ArrayList<Line>());
		order.getLines().add(new Line("B-2", 3));
		order.getLines().add(new Line("C-3", 5));

		String json = JsonConverter.toJSON(order);
		System.out.println(json);

		// toObject fills the object it is given and returns nothing, so an empty Order is made
		// first.
		Order result = new Order();
		JsonConverter.toObject(json, result);
		System.out.println(ToStringUtils.toString(result, ToStringUtils.STYLE_PRETTY));
		System.out.println("main:  " + ToStringUtils.toString(result.getMain()));
		// This loop relies on toObject having filled lines from the JSON, because a new Order's
		// list is null.
		for (Line line : result.getLines()) {
			System.out.println("line:  " + ToStringUtils.toString(line));
		}
	}
}
