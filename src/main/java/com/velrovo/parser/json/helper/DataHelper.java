package com.velrovo.parser.json.helper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.util.DateTimeUtils;
import com.velrovo.parser.json.util.StringUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jef.application.entity.BusinessVO;

public class DataHelper {

    private static JsonNodeFactory nodeFactory = JsonNodeFactory.instance;

    private static ArrayList<String> normalNumberTypeList = new ArrayList<String>();

    /**
     * Read once when the class loads; changing the property later has no effect on
     * isExtendsDataVO.
     */
    private static String IS_ONLY_BUSINESSVO_TYPE = System.getProperty("com.velrovo.parser.json.helper.isonlybusinessvo");

    static {
	normalNumberTypeList.add(short.class.getName());
	normalNumberTypeList.add(Short.class.getName());
	normalNumberTypeList.add(int.class.getName());
	normalNumberTypeList.add(Integer.class.getName());
	normalNumberTypeList.add(long.class.getName());
	normalNumberTypeList.add(Long.class.getName());
	normalNumberTypeList.add(float.class.getName());
	normalNumberTypeList.add(Float.class.getName());
	normalNumberTypeList.add(double.class.getName());
	normalNumberTypeList.add(Double.class.getName());
    }

    /**
     * No grouping separators, no forced decimals, at most 19 fraction digits. For example, 1.50
     * gives "1.5", 3.0 gives "3" and 1234567 gives "1234567". The decimal separator is always a
     * point, whatever the default locale. DecimalFormat is not thread-safe, so each thread has its
     * own.
     */
    private final static ThreadLocal<DecimalFormat> DEFAULT_NUMBER_FORMAT = ThreadLocal.withInitial(
	    () -> new DecimalFormat("#.###################", DecimalFormatSymbols.getInstance(Locale.ROOT)));

    /**
     * Fourteen digits with no separators: four-digit year, then month, day, hour (24-hour clock),
     * minute and second.
     */
    final static String DEFAULT_DATE_FORMAT = "yyyyMMddHHmmss";

    final static String RESERVED_WORD_CLASS = "class";
    final static String DEFAULT_TIMEZONE = "GMT+9";
    final static String SPACE_STRING = " ";

    private static volatile DataHelper instance;

    protected DataHelper() {
    }

    /**
     * Returns one shared instance. If the system property
     * "com.velrovo.parser.json.helper.external" names a class, that class (which must extend
     * DataHelper and have an accessible no-argument constructor) replaces the default, so every
     * caller gets its overrides.
     */
    public static DataHelper getInstance() {
	if(instance == null){
	    synchronized (DataHelper.class) {
		if(instance != null) return instance;
		// The default is made before the external class is tried, so any failure there
		// (missing class, wrong type, constructor error) still leaves a working DataHelper; the
		// failure is only printed to stdout. Other threads see only the finished choice.
		DataHelper helper = new DataHelper();
		try{
		    String externalDataHelper = System.getProperty("com.velrovo.parser.json.helper.external");
		    if(externalDataHelper != null){
			helper =  (DataHelper) Class.forName(externalDataHelper).newInstance();
		    }
		}catch(Throwable t){
		    System.out.println("error : com.velrovo.parser.json.helper.external : "+t.getMessage());
		}
		instance = helper;
	    }
	}
	return instance;
    }

    /**
     * field가 ArrayList인지 확인
     * @param clazz
     * @return
     */
    public boolean isArrayList(Class clazz) {
	// Only the exact types ArrayList and List match; LinkedList, Collection or subclasses of
	// ArrayList return false.
	if(ArrayList.class.equals(clazz) || List.class.equals(clazz)){
	    return true;
	}
	return false;
    }

    /**
     * field가 배열인지 확인
     * @param clazz
     * @return
     */
    public boolean isArray(Class clazz) {
	return clazz.isArray();
    }

    /**
     * field가 BigDecimal인지 확인
     * @param clazz
     * @return
     */
    public boolean isBigDecimal(Class clazz) {
	return BigDecimal.class.equals(clazz);
    }

    /**
     * 기준 Class 클래스를 상속받고 있는지 확인 class Cls extends BaseCls -> isExtendsClass(BaseCls, Cls) : true
     * @param superClazz
     * @param clazz
     * @return
     */
    public boolean isExtendsClass(Class superClazz, Class clazz) {
	// Walks the superclass chain only, starting with clazz itself, so isExtendsClass(A, A) is
	// true; interfaces are never matched.
	while(clazz != null){
	    if(superClazz.equals(clazz)){
		return true;
	    }
	    clazz = clazz.getSuperclass();
	}
	return false;
    }

    /**
     * NullNode인지 확인
     * @param node
     * @return
     * @throws Exception
     */
    public boolean isNullNode(JsonNode node) throws Exception {
	// A Java null argument returns false; only a JSON null node matches.
	return (nodeFactory.nullNode().equals(node));
    }

    /**
     * ArrayList field의 Generic type 확인하여 Class 리턴
     * @param bean
     * @param name
     * @return
     * @throws SecurityException
     * @throws NoSuchFieldException
     */
    public Class getGenericClass(Object bean, String name) throws SecurityException, NoSuchFieldException {
	// getDeclaredField searches only the bean's own class, so a field inherited from a superclass
	// throws NoSuchFieldException.
	Field field = bean.getClass().getDeclaredField(name);
	Type genericType = field.getGenericType();
	if (genericType instanceof ParameterizedType) {
	    ParameterizedType ptype = (ParameterizedType) genericType;
	    Type[] types = ptype.getActualTypeArguments();
	    // Only the first type argument is used. It must be a plain class; a wildcard or nested
	    // generic argument such as List<List<String>> fails this cast.
	    return (Class)types[0];
	}
	// A raw List or a non-generic field gives null.
	return null;
    }

    /**
     * ArrayList field의 Generic type 확인하여 Class 리턴
     * @param field
     * @return
     */
    public Class getGenericClass(Field field) {
	Type genericType = field.getGenericType();
	if (genericType instanceof ParameterizedType) {
	    ParameterizedType ptype = (ParameterizedType) genericType;
	    Type[] types = ptype.getActualTypeArguments();
	    return (Class)types[0];
	}
	return null;
    }

    /**
     * Object file에 선언된 Class의 instance 생성
     * @param clazz
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public Object newInstance(Class clazz) throws InstantiationException, IllegalAccessException {
	// BigDecimal has no no-argument constructor, so it is created as zero instead of reflectively.
	if(isBigDecimal(clazz)){
	    return new BigDecimal(0);
	}else{
	    return clazz.newInstance();
	}
    }


    /**
     * ArrayList를 Array로 변환
     * @param clazz
     * @param list
     * @return
     */
    public Object toArray(Class clazz, ArrayList list) {
	if(list != null){
	    int size = list.size();
	    // For a primitive component type, Array.set unboxes each element, so a null element in the
	    // list cannot be stored.
	    Object array = Array.newInstance(clazz, size);
	    for (int i = 0; i < size; i++) {
		Array.set(array, i, list.get(i));
	    }
	    return array;
	}else{
	    // A null list gives an empty array, never null.
	    return Array.newInstance(clazz, 0);
	}
    }

    /**
     * field 사용 가능 유무 확인
     * @param field
     * @return
     */
    public boolean isAvailableField(Field field){
	String name = field.getName();
	int mod = field.getModifiers();
	// Skips the name "class" and any static or final field, so constants and fields set once in a
	// constructor are never read or written.
	if(!RESERVED_WORD_CLASS.equals(name) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)){
	    return true;
	}
	return false;
    }

    /**
     * method 사용 가능 유무 확인
     * @param method
     * @return
     */
    public boolean isAvailableMethod(Method method){
	String name = method.getName();
	int mod = method.getModifiers();
	// Final methods are excluded too, not only getClass/setClass and statics.
	if(!"setClass".equals(name) && !"getClass".equals(name)  && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)){
	    return true;
	}
	return false;
    }

    /**
     * Object file에 선언된 type을 한번 더 확인한다.
     * @param clazz
     * @return
     */
    public boolean isAvailableType(Class clazz) {
	// Every primitive passes here, including char and byte, while readItem, makeJsonNode and
	// makeItem accept only short, int, long, float, double and boolean among primitives.
	if(clazz.isPrimitive()){
	    return true;
	}
	if(Short.class.equals(clazz)){
	    return true;
	}
	if(Integer.class.equals(clazz)){
	    return true;
	}
	if(Long.class.equals(clazz)){
	    return true;
	}
	if(Float.class.equals(clazz)){
	    return true;
	}
	if(Double.class.equals(clazz)){
	    return true;
	}
	if(Boolean.class.equals(clazz)){
	    return true;
	}
	if(String.class.equals(clazz)){
	    return true;
	}
	if(Date.class.equals(clazz)){
	    return true;
	}
	if(BigDecimal.class.equals(clazz)){
	    return true;
	}
	return false;
    }

    /**
     * JSON이 배열인 경우 Object 값 읽기
     * @param name
     * @param clazz
     * @param items JSON ArrayNode interator
     * @return
     * @throws Exception
     */
    public Object readArray(String name, Class clazz, Iterator<JsonNode> items) throws Exception {

	// The element type is checked before any item is consumed, so an unknown type throws with the
	// iterator untouched.
	if (short.class.equals(clazz)) {
	    ArrayList<Short> list = new ArrayList<Short>();
	    while(items.hasNext()){
		Short s = readJsonShort(name,items.next());
		list.add(s);
	    }
	    // An empty JSON array yields null, not an empty array; this rule holds for every branch
	    // below.
	    return (list.size() == 0) ? null : toArray(short.class, list);
	}
	if (Short.class.equals(clazz)) {
	    ArrayList<Short> list = new ArrayList<Short>();
	    while(items.hasNext()){
		Short s = readJsonShort(name,items.next());
		list.add(s);
	    }
	    return (list.size() == 0) ? null : toArray(Short.class, list);
	}
	if (int.class.equals(clazz)) {
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    while(items.hasNext()){
		Integer i = readJsonInt(name,items.next());
		list.add(i);
	    }
	    return (list.size() == 0) ? null : toArray(int.class, list);
	}
	if (Integer.class.equals(clazz)) {
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    while(items.hasNext()){
		Integer i = readJsonInt(name,items.next());
		list.add(i);
	    }
	    return (list.size() == 0) ? null : toArray(Integer.class, list);
	}
	if (long.class.equals(clazz)) {
	    ArrayList<Long> list = new ArrayList<Long>();
	    while(items.hasNext()){
		Long l = readJsonLong(name,items.next());
		list.add(l);
	    }
	    return (list.size() == 0) ? null : toArray(long.class, list);
	}
	if (Long.class.equals(clazz)) {
	    ArrayList<Long> list = new ArrayList<Long>();
	    while(items.hasNext()){
		Long l = readJsonLong(name,items.next());
		list.add(l);
	    }
	    return (list.size() == 0) ? null : toArray(Long.class, list);
	}
	if (float.class.equals(clazz)) {
	    ArrayList<Float> list = new ArrayList<Float>();
	    while(items.hasNext()){
		Float f = readJsonFloat(name,items.next());
		list.add(f);
	    }
	    return (list.size() == 0) ? null : toArray(float.class, list);
	}
	if (Float.class.equals(clazz)) {
	    ArrayList<Float> list = new ArrayList<Float>();
	    while(items.hasNext()){
		Float f = readJsonFloat(name,items.next());
		list.add(f);
	    }
	    return (list.size() == 0) ? null : toArray(Float.class, list);
	}
	if (double.class.equals(clazz)) {
	    ArrayList<Double> list = new ArrayList<Double>();
	    while(items.hasNext()){
		Double d = readJsonDouble(name,items.next());
		list.add(d);
	    }
	    return (list.size() == 0) ? null : toArray(double.class, list);
	}
	if (Double.class.equals(clazz)) {
	    ArrayList<Double> list = new ArrayList<Double>();
	    while(items.hasNext()){
		Double d = readJsonDouble(name,items.next());
		list.add(d);
	    }
	    return (list.size() == 0) ? null : toArray(Double.class, list);
	}
	if (boolean.class.equals(clazz)) {
	    ArrayList<Boolean> list = new ArrayList<Boolean>();
	    while(items.hasNext()){
		Boolean b = readJsonBoolean(name,items.next());
		list.add(b);
	    }
	    return (list.size() == 0) ? null : toArray(boolean.class, list);
	}
	if (Boolean.class.equals(clazz)) {
	    ArrayList<Boolean> list = new ArrayList<Boolean>();
	    while(items.hasNext()){
		Boolean b = readJsonBoolean(name,items.next());
		list.add(b);
	    }
	    return (list.size() == 0) ? null : toArray(Boolean.class, list);
	}
	if (String.class.equals(clazz)) {
	    ArrayList<String> list = new ArrayList<String>();
	    while(items.hasNext()){
		String s = readJsonString(items.next());
		list.add(s);
	    }
	    return (list.size() == 0) ? null : toArray(String.class, list);
	}
	if (Date.class.equals(clazz)) {
	    ArrayList<Date> list = new ArrayList<Date>();
	    while(items.hasNext()){
		Date date = readJsonDate(name,items.next());
		list.add(date);
	    }
	    return (list.size() == 0) ? null : toArray(Date.class, list);
	}
	if (BigDecimal.class.equals(clazz)) {
	    ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
	    while(items.hasNext()){
		BigDecimal b = readJsonBigDecimal(name,items.next());
		list.add(b);
	    }
	    return (list.size() == 0) ? null : toArray(BigDecimal.class, list);
	}

	throw new DataIllegalException("'" + name + "' item unknown type["+ clazz + "]");
    }

    /**
     * JSON이 ArrayList인 경우 Object 값 읽기
     * @param name
     * @param clazz
     * @param list
     * @param items JSON ArrayNode interator
     * @throws Exception
     */
    public void readArrayList(String name, Class clazz, ArrayList list, Iterator<JsonNode> items) throws Exception {

	// Only wrapper types are accepted, because list elements are objects; a primitive class falls
	// through to the exception. Items read before a failing element stay in the caller's list.
	if (Short.class.equals(clazz)) {
	    while(items.hasNext()){
		Short s = readJsonShort(name,items.next());
		list.add(s);
	    }
	    return;
	}
	if (Integer.class.equals(clazz)) {
	    while(items.hasNext()){
		Integer i = readJsonInt(name,items.next());
		list.add(i);
	    }
	    return;
	}
	if (Long.class.equals(clazz)) {
	    while(items.hasNext()){
		Long l = readJsonLong(name,items.next());
		list.add(l);
	    }
	    return;
	}
	if (Float.class.equals(clazz)) {
	    while(items.hasNext()){
		Float f = readJsonFloat(name,items.next());
		list.add(f);
	    }
	    return;
	}
	if (Double.class.equals(clazz)) {
	    while(items.hasNext()){
		Double d = readJsonDouble(name,items.next());
		list.add(d);
	    }
	    return;
	}
	if (Boolean.class.equals(clazz)) {
	    while(items.hasNext()){
		Boolean b = readJsonBoolean(name,items.next());
		list.add(b);
	    }
	    return;
	}
	if (String.class.equals(clazz)) {
	    while(items.hasNext()){
		String s = readJsonString(items.next());
		list.add(s);
	    }
	    return;
	}
	if (Date.class.equals(clazz)) {
	    while(items.hasNext()){
		Date date = readJsonDate(name,items.next());
		list.add(date);
	    }
	    return;
	}
	if (BigDecimal.class.equals(clazz)) {
	    while(items.hasNext()){
		BigDecimal b = readJsonBigDecimal(name,items.next());
		list.add(b);
	    }
	    return;
	}

	throw new DataIllegalException("'" + name + "' item unknown type["+ clazz + "]");
    }

    /**
     * JSON Object 값 읽기
     * @param name
     * @param clazz
     * @param jsonNode
     * @return
     * @throws Exception
     */
    public Object readItem(String name, Class clazz, JsonNode jsonNode) throws Exception {
	// Primitive and wrapper types share one reader, so a JSON null becomes 0 or false, never null,
	// even for wrapper fields.
	if (short.class.equals(clazz) || Short.class.equals(clazz)) {
	    return readJsonShort(name, jsonNode);
	}
	if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
	    return readJsonInt(name,jsonNode);
	}
	if (long.class.equals(clazz) || Long.class.equals(clazz)) {
	    return readJsonLong(name,jsonNode);
	}
	if (float.class.equals(clazz) || Float.class.equals(clazz)) {
	    return readJsonFloat(name,jsonNode);
	}
	if (double.class.equals(clazz) || Double.class.equals(clazz)) {
	    return readJsonDouble(name,jsonNode);
	}
	if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
	    return readJsonBoolean(name,jsonNode);
	}
	if (String.class.equals(clazz)) {
	    return readJsonString(jsonNode);
	}
	if (Date.class.equals(clazz)) {
	    return readJsonDate(name,jsonNode);
	}
	if (BigDecimal.class.equals(clazz)) {
	    return readJsonBigDecimal(name,jsonNode);
	}
	throw new DataIllegalException("'" + name + "' item unknown type["+ clazz + "]");
    }

    /**
     * JSON Short 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Short readJsonShort(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    // A floating JSON number is truncated, not rounded: 3.9 becomes 3. A number outside the
	    // short range is rejected as its text would be.
	    if(jsonNode.longValue() != (short) jsonNode.longValue()){
		return readShort(name,jsonNode.asText());
	    }
	    return (short) jsonNode.intValue();
	}
	if(jsonNode.isTextual()){
	    return readShort(name,jsonNode.textValue());
	}
	// JSON null, booleans, objects and arrays all read as 0 rather than failing.
	return (short)0;
    }

    /**
     * JSON Integer 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Integer readJsonInt(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    // Truncates fractional numbers: 2.7 reads as 2.
	    return jsonNode.intValue();
	}
	if(jsonNode.isTextual()){
	    return readInt(name,jsonNode.textValue());
	}
	return 0;
    }

    /**
     * JSON Long 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Long readJsonLong(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    return jsonNode.longValue();
	}
	if(jsonNode.isTextual()){
	    return readLong(name,jsonNode.textValue());
	}
	return 0L;
    }

    /**
     * JSON Float 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Float readJsonFloat(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    // Read as double and then narrowed, so precision beyond float is lost.
	    return (float) jsonNode.doubleValue();
	}
	if(jsonNode.isTextual()){
	    return readFloat(name,jsonNode.textValue());
	}
	return (float)0.0;
    }

    /**
     * JSON Double 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Double readJsonDouble(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    return jsonNode.doubleValue();
	}
	if(jsonNode.isTextual()){
	    return readDouble(name,jsonNode.textValue());
	}
	return 0.0;
    }

    /**
     * JSON BigDecimal 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private BigDecimal readJsonBigDecimal(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isNumber()){
	    return jsonNode.decimalValue();
	}
	if(jsonNode.isTextual()){
	    return readBigDecimal(name,jsonNode.textValue());
	}
	return new BigDecimal(0);
    }

    /**
     * JSON Boolean 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Boolean readJsonBoolean(String name, JsonNode jsonNode) throws Exception {
	if(jsonNode.isBoolean()){
	    return jsonNode.booleanValue();
	}
	if(jsonNode.isTextual()){
	    return readBoolean(name,jsonNode.textValue());
	}
	// JSON numbers never read as true; only a boolean node or the text "true" does.
	return false;
    }

    /**
     * JSON String 값 읽기
     * Number Type의 경우 formmatting 되어 돌려짐
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private String readJsonString(JsonNode jsonNode) throws Exception {
	if(jsonNode.isNull()){
	    return null;
	}
	if(jsonNode.isTextual()){
	    return jsonNode.textValue();
	}
	// This test must come before isFloatingPointNumber: a BigDecimal node also counts as floating
	// point, and going through doubleValue would drop digits. For example, 0.10000000000000000001
	// keeps its digits here.
	if(jsonNode.isBigDecimal() || jsonNode.isBigInteger()){
	    return DEFAULT_NUMBER_FORMAT.get().format(jsonNode.decimalValue());
	}
	if(jsonNode.isFloatingPointNumber()){
	    return DEFAULT_NUMBER_FORMAT.get().format(jsonNode.doubleValue());
	}
	// Integral numbers are formatted from long, so 42 gives "42".
	if(jsonNode.isNumber()){
	    return DEFAULT_NUMBER_FORMAT.get().format(jsonNode.longValue());
	}
	if(jsonNode.isBoolean()){
	    return jsonNode.booleanValue() + "";
	}
	// Objects and arrays become an empty string, while JSON null becomes null.
	return "";
    }

    /**
     * JSON Date 값 읽기
     * @param name
     * @param jsonNode
     * @return
     * @throws Exception
     */
    private Date readJsonDate(String name, JsonNode jsonNode) throws Exception {
	// Only text is parsed as a date; a numeric timestamp gives null.
	if(jsonNode.isTextual()){
	    return readDate(name,jsonNode.textValue(), DEFAULT_DATE_FORMAT);
	}
	return null;
    }

    /**
     * ObjectNode instnace 생성
     * @return
     */
    public ObjectNode makeJsonObjectNode(){
	return nodeFactory.objectNode();
    }

    /**
     * NullNode instance 생성
     * @return
     */
    public NullNode makeJsonNullNode(){
	return nodeFactory.nullNode();
    }

    /**
     * ArrayNode instance 생성
     * @return
     */
    public ArrayNode makeJsonArrayNode() throws Exception {
	return nodeFactory.arrayNode();
    }

    /**
     * JsonNode 생성
     * @param name
     * @param clazz
     * @param object
     * @return
     * @throws Exception
     */
    public JsonNode makeJsonNode(String name, Class clazz, Object object) throws Exception {

	if (short.class.equals(clazz) || Short.class.equals(clazz)) {
	    // Numbers are written out as text with the default format and parsed back into the target
	    // type; null becomes 0. A non-Number object makes DecimalFormat throw
	    // IllegalArgumentException.
	    return nodeFactory.numberNode(Short.valueOf(DEFAULT_NUMBER_FORMAT.get().format((object == null) ? 0 : object)));
	}
	if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
	    return nodeFactory.numberNode(Integer.valueOf(DEFAULT_NUMBER_FORMAT.get().format((object == null) ? 0 : object)));
	}
	if (long.class.equals(clazz) || Long.class.equals(clazz)) {
	    return nodeFactory.numberNode(Long.valueOf(DEFAULT_NUMBER_FORMAT.get().format((object == null) ? 0 : object)));
	}
	if (float.class.equals(clazz) || Float.class.equals(clazz)) {
	    return nodeFactory.numberNode(Float.valueOf(DEFAULT_NUMBER_FORMAT.get().format((object == null) ? 0 : object)));
	}
	if (double.class.equals(clazz) || Double.class.equals(clazz)) {
	    return nodeFactory.numberNode(Double.valueOf(DEFAULT_NUMBER_FORMAT.get().format((object == null) ? 0 : object)));
	}
	if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
	    Boolean b = (Boolean)object;
	    return nodeFactory.booleanNode((b == null) ? false : b.booleanValue());
	}
	if (String.class.equals(clazz)) {
	    // A null String becomes JSON null, while a null Date below becomes an empty text node.
	    return (object == null) ? nodeFactory.nullNode() : nodeFactory.textNode((String)object);
	}
	if (Date.class.equals(clazz)) {
	    return nodeFactory.textNode(makeDate((Date)object, DEFAULT_DATE_FORMAT));
	}
	if (BigDecimal.class.equals(clazz)) {
	    // BigDecimal is written as a text node, not a number node, so its exact digits are kept:
	    // 1E+3 is written as "1000".
	    return nodeFactory.textNode((object == null) ? new BigDecimal(0).toPlainString() : ((BigDecimal)object).toPlainString());
	}
	throw new DataIllegalException("item[" + name +"] make fail. unknown type["+ clazz + "]" );

    }

    /**
     * 시스템 Item을 특정 형태(String)로 변경
     * @param name
     * @param clazz
     * @param object
     * @return
     * @throws DataIllegalException
     */
    public String makeItem(String name, Class clazz, Object object) throws DataIllegalException {

	// object must be a non-null Number for these branches; DecimalFormat rejects null and other
	// types.
	if (short.class.equals(clazz) || Short.class.equals(clazz)) {
	    return DEFAULT_NUMBER_FORMAT.get().format(object);
	}
	if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
	    return DEFAULT_NUMBER_FORMAT.get().format(object);
	}
	if (long.class.equals(clazz) || Long.class.equals(clazz)) {
	    return DEFAULT_NUMBER_FORMAT.get().format(object);
	}
	if (float.class.equals(clazz) || Float.class.equals(clazz)) {
	    return DEFAULT_NUMBER_FORMAT.get().format(object);
	}
	if (double.class.equals(clazz) || Double.class.equals(clazz)) {
	    return DEFAULT_NUMBER_FORMAT.get().format(object);
	}
	if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
	    // Unboxed into makeBoolean(boolean), so a null Boolean cannot be passed here.
	    return makeBoolean((Boolean) object);
	}
	if (String.class.equals(clazz)) {
	    return makeString((String) object);
	}
	if (Date.class.equals(clazz)) {
	    return makeDate((Date) object, DEFAULT_DATE_FORMAT);
	}
	if (BigDecimal.class.equals(clazz)) {
	    return makeBigDecimal((BigDecimal) object);
	}
	throw new DataIllegalException("item[" + name +"] make fail. unknown type["+ clazz + "]" );
    }

    /**
     * Item default 값 설정
     * @param name
     * @param clazz
     * @return
     * @throws DataIllegalException
     */
    public String defaultValue(String name, Class clazz) throws DataIllegalException {
	if (short.class.equals(clazz) || Short.class.equals(clazz)) {
	    return "0";
	}
	if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
	    return "0";
	}
	if (long.class.equals(clazz) || Long.class.equals(clazz)) {
	    return "0";
	}
	if (float.class.equals(clazz) || Float.class.equals(clazz)) {
	    // Differs from makeItem for the same value: makeItem(0.0) gives "0", not "0.0".
	    return "0.0";
	}
	if (double.class.equals(clazz) || Double.class.equals(clazz)) {
	    return "0.0";
	}
	if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
	    return ("false");
	}
	if (String.class.equals(clazz)) {
	    return "";
	}
	if (Date.class.equals(clazz)) {
	    return "";
	}
	if (BigDecimal.class.equals(clazz)) {
	    return "0";
	}
	throw new DataIllegalException("'" + name + "' item unknown type["+ clazz + "]");
    }

    /**
     * JSON type String 값 읽기
     * @param name
     * @param rawMessage
     * @return
     */
    public String readString(String name, String rawMessage) {
	return rawMessage;
    }

    /**
     * JSON type Int 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Integer readInt(String name, String rawMessage) throws DataIllegalException {
	int i = 0;
	try {
	    // Surrounding spaces are trimmed: " 42 " reads as 42, while "4.2" throws
	    // DataIllegalException. rawMessage must not be null here, unlike readDouble and readFloat,
	    // which map null to zero.
	    i = Integer.parseInt(rawMessage.trim());
	} catch (NumberFormatException e) {
	    throw new DataIllegalException("'" + name + "' item illegal integer value[" + rawMessage + "]");
	}
	return new Integer(i);
    }

    /**
     * JSON type Short 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Short readShort(String name, String rawMessage) throws DataIllegalException {
	short sh = 0;
	try {
	    // The value must fit a short after trimming; "40000" throws DataIllegalException.
	    sh = Short.parseShort(rawMessage.trim());
	} catch (NumberFormatException e) {
	    throw new DataIllegalException("'" + name + "' item illegal short value[" + rawMessage + "]");
	}
	return new Short(sh);
    }

    /**
     * JSON type Long 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Long readLong(String name, String rawMessage) throws DataIllegalException {
	long l = 0L;
	try {
	    l = Long.parseLong(rawMessage.trim());
	} catch (NumberFormatException e) {
	    throw new DataIllegalException("'" + name + "' item illegal long value[" + rawMessage + "]");
	}
	return new Long(l);
    }

    /**
     * JSON type Double 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Double readDouble(String name, String rawMessage) throws DataIllegalException {
	double d = 0.0;

	if (rawMessage == null) {
	    d = 0.0;
	} else {
	    rawMessage = rawMessage.trim();
	    try {
		d = Double.parseDouble(rawMessage);
	    } catch (NumberFormatException e) {
		throw new DataIllegalException("'" + name + "' item illegal double value[" + rawMessage + "]");
	    }
	}

	return new Double(d);
    }

    /**
     * JSON type Float 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Float readFloat(String name, String rawMessage) throws DataIllegalException {
	float fl = 0.0f;

	if (rawMessage == null) {
	    fl = 0.0f;
	} else {
	    rawMessage = rawMessage.trim();
	    try {
		fl = Float.parseFloat(rawMessage);
	    } catch (NumberFormatException e) {
		throw new DataIllegalException("'" + name + "' item illegal float value[" + rawMessage + "]");
	    }
	}

	return new Float(fl);
    }

    /**
     * JSON type Boolean 값 읽기
     * @param name
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public Boolean readBoolean(String name, String rawMessage) throws DataIllegalException {
	boolean b = false;

	if (rawMessage == null) {
	    b = false;
	} else {
	    rawMessage = rawMessage.trim();
	    // Only lowercase "true" after trimming gives true; "TRUE", "1" or "yes" give false without
	    // an error.
	    b = "true".equals(rawMessage);
	}

	return new Boolean(b);
    }

    /**
     * JSON type Date 값 읽기
     * @param name
     * @param rawMessage
     * @param dateFormat
     * @return
     * @throws DataIllegalException
     */
    public Date readDate(String name, String rawMessage, String dateFormat) throws DataIllegalException {
	// Only null or an exactly empty string gives null; whitespace-only text is passed to the
	// parser.
	if (rawMessage == null || "".equals(rawMessage)) {
	    return null;
	}

	Date d = null;

	try {
	    if (dateFormat == null)
		dateFormat = DEFAULT_DATE_FORMAT;
	    d = DateTimeUtils.getDate(rawMessage, dateFormat);
	} catch (Exception e) {
	    // Any parsing failure, including an invalid pattern, is reported as DataIllegalException
	    // with the raw value.
	    throw new DataIllegalException("'" + name + "' item illegal Date value[" + rawMessage + "]");
	}

	return d;
    }

    /**
     * JSON type BigDecimal 값 읽기
     * @param key
     * @param rawMessage
     * @return
     * @throws DataIllegalException
     */
    public BigDecimal readBigDecimal(String key, String rawMessage) throws DataIllegalException {
	// Unlike readJsonBigDecimal, a null here gives null, not zero.
	if(rawMessage == null){
	    return null;
	}

	BigDecimal bd = null;
	try{
	    // The text is not trimmed, unlike the other readers, so " 1" throws DataIllegalException.
	    bd = new BigDecimal(rawMessage);
	}catch(Exception e){
	    throw new DataIllegalException("'" + key + "' item illegal BigDecimal value[" + rawMessage + "]");
	}
	return bd;
    }

    /**
     * String Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeString(String value) {
	// Null becomes an empty string, so the output never contains null.
	if (value == null)
	    return "";

	return value;
    }

    /**
     * short Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeShort(short value) {
	return String.valueOf(value);
    }

    /**
     * int Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeInt(int value) {
	return String.valueOf(value);
    }

    /**
     * long Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeLong(long value) {
	return String.valueOf(value);
    }

    /**
     * float Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeFloat(float value) {
	return String.valueOf(value);
    }

    /**
     * double Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeDouble(double value) {
	return String.valueOf(value);
    }

    /**
     * Boolean Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeBoolean(boolean value) {
	return String.valueOf(value);
    }

    /**
     * Date Type Object field 값 저장
     * @param value
     * @param dateFormat
     * @param size
     * @param defaultValue
     * @return
     */
    public String makeDate(Date value, String dateFormat, int size, String defaultValue) {
	String s = null;
	if (value == null) {
	    // defaultValue is used as is and may itself be null.
	    s = defaultValue;
	} else {
	    try {
		if (dateFormat == null) {
		    dateFormat = DEFAULT_DATE_FORMAT;
		}
		s = DateTimeUtils.getFormatString(value.getTime(), dateFormat);
	    } catch (Exception e) {
		// A formatting failure gives an empty string, which is still padded below.
		s = "";
	    }
	}

	// A positive size right-pads the result to that width with spaces; zero or a negative size
	// leaves it unpadded.
	if (size > 0) {
	    return StringUtils.rpad(s, size, SPACE_STRING);
	}

	return s;
    }

    /**
     * Date Type Object field 값 저장
     * @param value
     * @param dateFormat
     * @return
     */
    public String makeDate(Date value, String dateFormat) {
	String s = null;
	if (value == null) {
	    // Unlike the four-argument form, a null dateFormat is passed straight to DateTimeUtils
	    // instead of falling back to DEFAULT_DATE_FORMAT.
	    return "";
	} else {
	    try {
		s = DateTimeUtils.getFormatString(value.getTime(), dateFormat);
	    } catch (Exception e) {
		s = "";
	    }
	}
	return s;
    }

    /**
     * BigDecimal Type Object field 값 저장
     * @param value
     * @return
     */
    public String makeBigDecimal(BigDecimal value) {
	if (value == null) {
	    return "0";
	} else {
	    // toPlainString never uses exponent notation: 1E+3 gives "1000" and 1.50 stays "1.50".
	    return value.toPlainString();
	}
    }

    /**
     * Restricts types to BusinessVO subclasses only when the isonlybusinessvo property is "true"
     * (in any letter case); otherwise every class is accepted.
     */
    public boolean isExtendsDataVO(Class clazz) {
	if("true".equalsIgnoreCase(IS_ONLY_BUSINESSVO_TYPE)){
	    return isExtendsClass(BusinessVO.class, clazz);
	}else{
	    return true;
	}
    }

}
