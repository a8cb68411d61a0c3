package com.velrovo.parser.json.util.bean;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public final class Reflector {
	
	/**
	 * The class's JavaBeans property descriptors, or null when introspection fails.
	 */
	public static PropertyDescriptor[] getPropertyDescriptors(Class clazz) {
		try {
			return Introspector.getBeanInfo(clazz).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			return null;
		}
	}
	
	/**
	 * Reads the named property through its getter. Throws NoSuchMethodException when the bean has
	 * no readable property of that name.
	 */
	public static Object getProperty(Object bean, String name) throws Exception {
		PropertyDescriptor[] list = getPropertyDescriptors(bean.getClass());
		if(list != null){
			for(PropertyDescriptor desc : list){
				Method getter = desc.getReadMethod();
				if(name.equals(desc.getName()) && getter != null){
					return getter.invoke(bean);
				}
			}
		}
		throw new NoSuchMethodException(bean.getClass().getName() + " has no getter for " + name);
	}
}
