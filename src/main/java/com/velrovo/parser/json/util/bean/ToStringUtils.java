/*
 * Builds a reflective text form of any object: the class name, "@" and the identity hash, then
 * each instance field as name=value inside "[" and "]". It walks from the runtime class up through
 * every superclass. Static and final fields and any field named "class" are skipped, and arrays
 * print as "{a,b}". STYLE_PRETTY puts each field on its own line indented two spaces instead of
 * separating fields with commas.
 */
package com.velrovo.parser.json.util.bean;

import com.velrovo.parser.json.util.SystemUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ToStringUtils {
	public final static int STYLE_SIMPLE = 0;
	public final static int STYLE_PRETTY = 1;
	
	static final String RESERVED_WORD_CLASS 		= "class";
	static final String FILLER_NULL_LEFT			= "<";
	static final String FILLER_NULL_RIGHT			= ">";
	static final String FILLER_EQUALS				= "=";
	static final String FILLER_AT					= "@";
	static final String STRING_NULL					= "null";
	
	// For pretty print
	static final String STRING_SPACE2 = "  ";
	
	//	For array
	static final String	FILLER_ARRAY_LEFT			= "{";
	static final String	FILLER_ARRAY_RIGHT			= "}";
	
	static final String	FILLER_OBJECT_LEFT			= "[";
	static final String	FILLER_OBJECT_RIGHT			= "]";
	static final String DELIMITER_COMMA				= ",";
	
	
	public	static String toString(Object bean) {
		return toString(bean, STYLE_SIMPLE);
	}
	
	public static String toString(Object bean, int style) {
		StringBuffer sb = new StringBuffer("");
		ToStringBeanInfo beaninfo = new ToStringBeanInfo(bean, style);
		sb.append(beaninfo.dispClazzName);
		// An array lists its elements, e.g. java.lang.String@123{a,b}.
		if(beaninfo.isArray){
			return sb.append(toArrayToString(bean)).toString();
		}
		sb.append(beaninfo.fillerStart);
		if(bean != null){
			Class clazz = bean.getClass();
						
			// Subclass fields are written before superclass fields; the loop ends after Object,
			// whose superclass is null.
			while(clazz != null){
				Field[] fields = clazz.getDeclaredFields();
				if(fields != null){
					int len = fields.length;
					Field field = null;
					for(int i = 0 ; i < len ; i++){
						field = fields[i];
						if(isAvailableField(field)){
							try{
								// Values are read through Reflector by field name; any exception
								// there drops that field from the output without a trace.
								String text = toString(field, Reflector.getProperty(bean, field.getName()));
								if(style == STYLE_PRETTY){
									sb.append(STRING_SPACE2);
								}
								sb.append(text);
								if(style == STYLE_PRETTY){
									sb.append(SystemUtils.LINE_SEPARATOR);
								} else {
									sb.append(DELIMITER_COMMA);
								}
							}catch(Exception ex){
							}
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
			// Drop the trailing delimiter once all class levels have been written
			String lastchar = sb.substring(sb.length() - 1, sb.length());
			if(DELIMITER_COMMA.equals(lastchar)){
				sb.delete(sb.length() - 1, sb.length());
			}
		}
		sb.append(beaninfo.fillerEnd);
		return sb.toString();
	}
	
	/**
	 * Array-typed fields print their elements; other values go through StringBuffer.append, so
	 * null prints as "null" and objects print through their own toString.
	 */
	private static String toString(Field field, Object bean) {
		StringBuffer sb = new StringBuffer("");
		ToStringFieldInfo fieldinfo = new ToStringFieldInfo(field, bean);
		sb.append(fieldinfo.dispFieldName);
		sb.append(fieldinfo.fillerStart);
		if(fieldinfo.isArray){
			sb.append(toArrayToString(bean));
		} else {
			sb.append(bean);
		}
		sb.append(fieldinfo.fillerEnd);
		return sb.toString();
	}
	
	/**
	 * Elements are appended by their own toString, with commas between them and none after the
	 * last. An int[] of 1 and 2 gives "{1,2}", an empty array gives "{}", and null gives "null"
	 * with no braces.
	 */
	private static String toArrayToString(Object bean) {
		if(bean != null){
			StringBuffer sb = new StringBuffer(FILLER_ARRAY_LEFT);
			int length = Array.getLength(bean);
			for(int i = 0; i < length ; i ++){
				sb.append(Array.get(bean, i));
				if(i < length - 1 ){
					sb.append(DELIMITER_COMMA);
				}
			}
			sb.append(FILLER_ARRAY_RIGHT);
			return sb.toString();
		} else {
			return STRING_NULL;
		}
	}
	
	/**
	 * Rejects static and final fields and any field named "class"; every other modifier, including
	 * private, is accepted.
	 */
	private static boolean isAvailableField(Field field){
		String name = field.getName() ;
		int mod = field.getModifiers();
		if(RESERVED_WORD_CLASS.equals(name)) return false;
		if(Modifier.isStatic(mod)) return false;
		if(Modifier.isFinal(mod)) return false;
		return true;
	}
	
}
