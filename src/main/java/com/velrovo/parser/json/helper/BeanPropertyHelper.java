/*
 * Looks up JavaBean properties by name on any object and reads or writes them through the
 * descriptor's getter or setter. Descriptors come from Reflector once per runtime class and are
 * kept in this instance's map, so later lookups on the same class reuse them. setProperty takes a
 * descriptor already found by getPropertyDescriptor.
 */
package com.velrovo.parser.json.helper;

import com.velrovo.parser.json.util.bean.Reflector;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class BeanPropertyHelper {
	
	/**
	 * Cache keyed by runtime class; a null array from Reflector is stored too, so that class is
	 * not looked up again.
	 */
	private HashMap<Class, PropertyDescriptor[]> descriptors = new HashMap<Class, PropertyDescriptor[]>();
	
	public PropertyDescriptor getPropertyDescriptor(Object bean, String name) {
		
		PropertyDescriptor[] list = null;
		Class clazz = bean.getClass();
		
		if(this.descriptors.containsKey(clazz)){
			list = this.descriptors.get(clazz);
		} else {
			list = Reflector.getPropertyDescriptors(clazz);
			this.descriptors.put(clazz, list);
		}
		
		if(list != null){
			for(PropertyDescriptor desc : list){
				// Case-insensitive match, so "Name" finds a property "name"; the first match wins.
				if(name.equalsIgnoreCase(desc.getName())){
					return desc;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	public Object getProperty(Object bean, String name)
		throws	IllegalArgumentException,
		IllegalAccessException,
		InvocationTargetException {
		
		if(bean == null ) return null;
		PropertyDescriptor descriptor = getPropertyDescriptor(bean, name);
		Method getter = null;
		if(descriptor != null) {
			getter = descriptor.getReadMethod();
			if(getter != null)
				return getter.invoke(bean);
		}
		return null;
	}
	
	public void setProperty(Object bean, Object value, PropertyDescriptor descriptor) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		if(bean == null) return;
		Method setter = null;
		if(descriptor != null) {
			setter = descriptor.getWriteMethod();
			if(setter != null){
				Object[] values = new Object[1];
				values[0] = value;
				setter.invoke(bean, values);
			}
		}
	}
	
}
