/*
 * Holds the pieces ToStringUtils writes for one field: "name=" plus fillers that depend on whether
 * the field's value is null.
 */
package com.velrovo.parser.json.util.bean;

import java.lang.reflect.Field;

class ToStringFieldInfo {
	String	fieldName = null;
	String	dispFieldName = null;
	String	fillerStart = null;
	String	fillerEnd	= null;
	boolean isArray = false;
	
	ToStringFieldInfo(Field field, Object bean) {
		parse(field, bean);
	}
	
	void parse(Field field, Object bean) {
		Class clazz = field.getType();
		if(clazz != null){
			isArray = clazz.isArray();
		}
		fieldName = field.getName();
		dispFieldName = fieldName + ToStringUtils.FILLER_EQUALS;
		// Here bean is the field's value; a null value is wrapped in angle brackets, giving for
		// example "s=<null>".
		if(bean == null){
			fillerStart = ToStringUtils.FILLER_NULL_LEFT;
			fillerEnd	= ToStringUtils.FILLER_NULL_RIGHT;
		} else {
			fillerStart = "";
			fillerEnd = "";
		}
	}
	
}
