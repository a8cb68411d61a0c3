package com.velrovo.parser.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.helper.BeanPropertyHelper;
import com.velrovo.parser.json.helper.DataHelper;
import com.velrovo.parser.json.helper.DataParsingException;
import com.velrovo.parser.json.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Json 포멧을 일반화된 객체로 만들기위한 클래스
 */
public class JsonHandler {

    private static final String FQCN_DELIMITER = ".";

    private BeanPropertyHelper helper;
    private ObjectMapper mapper;

    public JsonHandler() {

        this.helper = new BeanPropertyHelper();
        this.mapper = new ObjectMapper();

        // This only affects mapper data binding. Tree walking below skips unknown keys through the
        // descriptor lookup.
        this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * 
     * Json 문자를 Json Tree Model로 바꾸고, Java Object에 그 구조를 Mapping 해주기 위한 메소드(Root가 Object일 경우) 
     * 
     * @param jsonStr
     * @param bean
     * @throws Exception
     *             void
     *
     */
    public void handle(String jsonStr, Object bean) throws Exception {

        JsonNode parsedRootNode = mapper.readTree(jsonStr);

        // A root array or scalar is ignored, and the bean is left unchanged.
        if (!parsedRootNode.isObject()) {
            return;
        }

        ObjectNode rootNode = (ObjectNode) parsedRootNode;

        handle(rootNode, bean, "");
    }

    /** 
     * 
     * Json Tree Model로 바뀐 Json 객체에 대하여 Java Object와 Mapping해주기 위한 메소드 
     * 
     * @param parentNode
     * @param bean
     * @param fqcn
     * @throws Exception
     *             void
     *
     */
    public void handle(ObjectNode parentNode, Object bean, String fqcn) throws Exception {

        if (parentNode == null)
            return;

        Map.Entry<String, JsonNode> field;

        Iterator<Map.Entry<String, JsonNode>> fields = parentNode.fields();

        while (fields.hasNext()) {

            field = fields.next();

            handleBean(field, bean, fqcn);
        }
    }

    /**
     *
     * 프로퍼티 타입을 확인해서 Json 값을 bean의 프로퍼티에 설정 
     * 
     * @param field
     * @param bean
     * @param fqcn
     * @throws Exception
     *             void
     *
     */
    private void handleBean(Map.Entry<String, JsonNode> field, Object bean, String fqcn) throws Exception {

        String name = field.getKey();

        PropertyDescriptor descriptor = helper.getPropertyDescriptor(bean, name);

        // Keys with no matching bean property are ignored.
        if (descriptor == null) return;

        fqcn = getFqcn(fqcn, name);        

        Class type = descriptor.getPropertyType();

        JsonNode node = field.getValue();

        if (!DataHelper.getInstance().isArray(type)) { // (1) 해당 Type(1)이 Array 배열이 아닌 경우

            if (DataHelper.getInstance().isAvailableType(type)) { // (1-1)해당 Type(2)이 일반적인 Type인경우 (Integer형,Long형,문자열,기본형,Date형)

                // JSON null or "" leaves the property's current value untouched.
                if (DataHelper.getInstance().isNullNode(field.getValue())) return;

                if (field.getValue().isTextual() && "".equals(field.getValue().textValue())) return;

                // 구조 맞추기
                handleNormalAvailable(field.getValue(), bean, type, descriptor, fqcn);

            } else if (DataHelper.getInstance().isArrayList(type)) { // (1-2)해당 Type(2)이 ArrayList Type인경우

                if (DataHelper.getInstance().isNullNode(node)) {

                    // JSON null or "" sets a new empty list. Any other text leaves the property
                    // unchanged.
                    helper.setProperty(bean, new ArrayList(), descriptor);                    

                } else if (node.isTextual()) {

                    if ("".equals(node.textValue())) {
                        helper.setProperty(bean, new ArrayList(), descriptor);
                    }

                } else {

                    if (!node.isArray()) {
                        throw new DataParsingException("항목[" + fqcn + "] 분석 오류. VO의 Property Type은 Array인데 JSON은 Array유형이 아닙니다.");
                    }
                    
                    handleNormalArrayList((ArrayNode) node, bean, name, type, descriptor, fqcn);
                }

            } else { // (1-3)해당 Type(2)이 Array Type이 아닌 BusinessVO Type인경우

                try {                    

                    // The new instance is assigned before the node is examined. So null, "", any
                    // other text, or a non-object value all replace the existing nested object
                    // with a default instance. For a non-object value, the DataParsingException
                    // then reaches the caller, as do errors deeper in the nested object. Only a
                    // type that can't be instantiated is skipped.
                    Object tmp = type.newInstance();

                    helper.setProperty(bean, tmp, descriptor);                    

                    if (DataHelper.getInstance().isNullNode(node)) {                        

                        helper.setProperty(bean, tmp, descriptor);

                    } else if (node.isTextual()) {

                        if ("".equals(node.textValue())) {
                            helper.setProperty(bean, tmp, descriptor);
                        }

                    } else {

                        if (!node.isObject()) {
                            throw new DataParsingException("항목[" + fqcn + "] 분석 오류. VO의 Property Type은 BusinessVO인데 JSON은 Object유형이 아닙니다.");
                        }

                        handle((ObjectNode) node, tmp, fqcn);
                    }

                } catch (InstantiationException | IllegalAccessException ex) {
                }                
            }

        } else { // (2) 해당 Type(1)이 Array 배열인 경우

            Class componentType = type.getComponentType();

            if (DataHelper.getInstance().isAvailableType(componentType)) { // (2-1) 해당 Type(2)이 일반적인 타입인경우 (Integer형,Long형,문자열,기본형,Date형)

                // JSON null or any text leaves a simple-type array property unchanged. Any other
                // non-array value throws.
                if (!DataHelper.getInstance().isNullNode(node)) {

                    if (node.isTextual()) {

                        if ("".equals(node.textValue())) {

                        }

                    } else {

                        if (!node.isArray()) {
                            throw new DataParsingException("항목[" + fqcn + "] 분석 오류. VO의 Property Type은 Array인데 JSON은 Array유형이 아닙니다.");
                        }

                        handleArrayAvailable((ArrayNode) node, bean, name, componentType, descriptor, fqcn);                        
                    }
                }

            } else { // (2-2) 해당 Type(2)이 Array Type이 아닌 BusinessVO Type인경우

                try {                    

                    if (!DataHelper.getInstance().isNullNode(node)) {

                        if (node.isTextual()) {

                            if ("".equals(node.textValue())) {

                            }

                        } else {

                            if (!node.isArray()) {
                                throw new DataParsingException("항목[" + fqcn + "] 분석 오류. VO의 Property Type은 Array인데 JSON은 Array유형이 아닙니다.");
                            }

                            handleArrayBean((ArrayNode) node, bean, componentType, descriptor, fqcn);                            
                        }
                    }

                } catch (InstantiationException | IllegalAccessException ex) {
                }

            }
        }
    }

    /**
    *
    * (Value가 단순타입)
    * 구조 맞추기
    * 
    * @param jsonNode
    * @param bean
    * @param type
    * @param descriptor
    * @param fqcn
    * @throws Exception
    *             void
    *
    */
    private void handleNormalAvailable(JsonNode jsonNode, Object bean, Class type, PropertyDescriptor descriptor, String fqcn) throws Exception {
        
        if (bean == null)
            return;

        Object value = DataHelper.getInstance().readItem(fqcn, type, jsonNode);

        // A String that reads as null or "" is not assigned, so the previous value stays.
        if (String.class.equals(type) && (value == null || "".equals(value))) {
            return;
        }

        helper.setProperty(bean, value, descriptor);
    }

    /**
     *
     * (Value가 ArrayList일 경우)
     * 구조 맞추기 
     * 
     * @param arrayNode
     * @param bean
     * @param name
     * @param type
     * @param descriptor
     * @param fqcn
     * @throws Exception
     *             void
     *
     */
    private void handleNormalArrayList(ArrayNode arrayNode, Object bean, String name, Class type, PropertyDescriptor descriptor, String fqcn) throws Exception {        
        
        if (bean == null || name == null) {
            return;
        }
        
        Class genericClazz = null;

        try {

            // The element type is looked up from the bean first. If that throws, it falls back to
            // the setter's parameter, e.g. setItems(ArrayList<ItemVO>) gives ItemVO. Without a
            // setter, the property is left unchanged.
            genericClazz = DataHelper.getInstance().getGenericClass(bean, name);

        } catch (Exception e) {
            Method writeMethod = descriptor.getWriteMethod();

            if (writeMethod == null) {
                return;
            }

            Type t = writeMethod.getGenericParameterTypes()[0];

            if (t instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) t;
                // The type argument must be a plain class; ArrayList<List<String>> would throw
                // ClassCastException here, outside any catch.
                genericClazz = (Class) pt.getActualTypeArguments()[0];
            }
        }

        if (genericClazz == null) {
            throw new DataParsingException("항목[" + fqcn + "] 분석 오류. 항목 타입이 ArrayList인데 Generic Type이 선언되지 않았습니다.");
        }


        if (DataHelper.getInstance().isAvailableType(genericClazz)) {

            ArrayList list = new ArrayList();

            DataHelper.getInstance().readArrayList(fqcn, genericClazz, list, arrayNode.elements());

            helper.setProperty(bean, list, descriptor);

        } else {
            // BusinessVO ArrayList
            try {

                Object tmp;
                Iterator<JsonNode> elements;
                JsonNode node;

                ArrayList list = new ArrayList();

                // The list is assigned before it is filled, so elements handled before an
                // exception remain in the property. Each element must be a JSON object; a null or
                // scalar element fails the cast, and that or a parsing error reaches the caller.
                // Only an element type that can't be instantiated is printed and passed over.
                helper.setProperty(bean, list, descriptor);

                for (elements = arrayNode.elements(); elements.hasNext();) {
                    // A new element is created and added for every array entry, in JSON order.
                    tmp = genericClazz.newInstance();
                    list.add(tmp);
                    node = elements.next();
                    handleArrayListBean((ObjectNode) node, tmp, fqcn);
                }

            } catch (InstantiationException | IllegalAccessException e) {
                System.out.println("error : " + e.getMessage());
            }
        }
    }

    /**
     *
     * (Value가 단순타입인 Array일 경우)
     * 구조 맞추기 
     * 
     * @param node
     * @param bean
     * @param name
     * @param componentType
     * @param descriptor
     * @param fqcn
     * @throws Exception
     *             void
     *
     */
    private void handleArrayAvailable(ArrayNode node, Object bean, String name, Class componentType, PropertyDescriptor descriptor, String fqcn) throws Exception {

        try {

            Object array = DataHelper.getInstance().readArray(fqcn, componentType, node.elements());

            helper.setProperty(bean, array, descriptor);

        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParsingException("항목[" + fqcn + "] 분석 오류. 항목타입(" + componentType + "[])");
        }
    }

    /**
     *
     * (Value가 BusinessVO Array일 경우)
     * 구조 맞추기 
     * 
     * @param node
     * @param bean
     * @param type
     * @param descriptor
     * @param fqn
     * @throws Exception
     *             void
     *
     */
    private void handleArrayBean(ArrayNode node, Object bean, Class type, PropertyDescriptor descriptor, String fqn) throws Exception {        

        ArrayList list = new ArrayList();

        Object tmp;
        JsonNode jn;
        Iterator<JsonNode> items;

        // Unlike the list case, the array is assigned only after every element succeeds. A
        // non-object element fails the cast, which reaches the caller with the old value kept.
        for (items = node.elements(); items.hasNext();) {
            tmp = type.newInstance();
            list.add(tmp);
            jn = items.next();

            handleArrayListBean((ObjectNode) jn , tmp, fqn);
        }

        Object array = DataHelper.getInstance().toArray(type, list);

        helper.setProperty(bean, array, descriptor);
    }


    /**
     *
     * (Value가 BusinessVO ArrayList일 경우)
     * 구조 맞추기 
     * 
     * @param node
     * @param bean
     * @param fqn
     * @throws Exception 
     *
     */
    private void handleArrayListBean(ObjectNode node, Object bean, String fqn) throws Exception {

        // This walks the same way as handle, but the node must not be null.
        if (bean == null)
            return;

        Map.Entry<String, JsonNode> field;
        for (Iterator<Map.Entry<String, JsonNode>> items = node.fields(); items.hasNext();) {
            field = items.next();
            handleBean(field, bean, fqn);
        }

    }

    /**
     *
     * 
     * 완전한 Qualified Class Name를 만들어 반환하는 메소드 
     * 
     * @param prev
     * @param current
     * @return java.lang.String
     *
     */
    private String getFqcn(String prev, String current) {
        // Builds the same dotted path as JsonBuilder, e.g. ("order", "items") gives "order.items".
        String fqcn;
        if (StringUtils.isNotEmpty(prev)) {
            fqcn = prev + FQCN_DELIMITER;
        } else {
            fqcn = prev;
        }
        fqcn += current;

        return fqcn;
    }
}
