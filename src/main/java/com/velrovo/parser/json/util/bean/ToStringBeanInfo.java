/*
 * Works out the header and brackets ToStringUtils writes around an object: the displayed class
 * name, whether the object is an array, and the opening and closing fillers. The fillers are
 * chosen by whether the bean is null, an array or a plain object, and by style.
 */
package com.velrovo.parser.json.util.bean;

import com.velrovo.parser.json.util.SystemUtils;

/**
 * 
 * Title : ToStringBeanInfo
 * Purpose : Save toString convert info
 */

class ToStringBeanInfo {
	Class clazz = null;
	Class compclazz = null;// For array
	boolean	isArray = false;
	String dispClazzName = null;
	String	fillerStart = null;
	String fillerEnd	= null;
	
	
	ToStringBeanInfo(Object bean, int style) {
		parseInfo(bean, style);
	}
	
	void parseInfo(Object bean, int style){
		if(bean != null) {
			clazz = bean.getClass();
		}
		if(clazz != null) {
			isArray = clazz.isArray();
			if(isArray){
				compclazz = clazz.getComponentType();
			} else {
				compclazz = clazz;
			}
		}
		
		if(compclazz != null) {
			dispClazzName = compclazz.getName();
		} else {
			dispClazzName = "";
		}
		
		if(bean != null) {
			// Uses the identity hash rather than hashCode, so a class that overrides hashCode
			// still shows its identity.
			dispClazzName = dispClazzName + ToStringUtils.FILLER_AT + System.identityHashCode(bean);
		}
		
		// A null bean gives an empty name with fillers "<" and ">", so ToStringUtils renders it as
		// "<>".
		if(bean == null) {
			fillerStart = ToStringUtils.FILLER_NULL_LEFT;
			fillerEnd = ToStringUtils.FILLER_NULL_RIGHT;
		} else if(clazz == null) {
			fillerStart = "";
			fillerEnd	= "";
		} else if(clazz.isArray()){
			fillerStart = ToStringUtils.FILLER_ARRAY_LEFT;
			fillerEnd	= ToStringUtils.FILLER_ARRAY_RIGHT;
		} else {
			fillerStart = ToStringUtils.FILLER_OBJECT_LEFT;
			if(style == ToStringUtils.STYLE_PRETTY){
				fillerStart	= fillerStart + SystemUtils.LINE_SEPARATOR;
			}
			fillerEnd = ToStringUtils.FILLER_OBJECT_RIGHT;
		}
		
	}
	
}
