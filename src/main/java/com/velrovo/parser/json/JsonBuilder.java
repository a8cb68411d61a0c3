package com.velrovo.parser.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velrovo.parser.json.helper.BeanPropertyHelper;
import com.velrovo.parser.json.helper.DataHelper;
import com.velrovo.parser.json.helper.DataParsingException;
import com.velrovo.parser.json.util.StringUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import jef.application.entity.BusinessVO;

/**
 * Java 객체를 JSON 포멧으로 만들어주는 클래스
 *  (주의: BusinessVO 쓰인 VO ArrayList 타입은 반드시 Generic Type이 선언되어야 한다.)
 */
public class JsonBuilder {

    /**
     * Joins field names into a dotted path, used in error messages and passed to makeJsonNode,
     * e.g. "order" + "items" gives "order.items".
     */
    private static String FQCN_DELIMITER = ".";

    private Object bean;
    private ObjectNode rootNode;
    private BeanPropertyHelper helper;
    private ObjectMapper mapper;


    /**
     * Read once when the class loads; changing the property later has no effect. Only "true" (any
     * case) reads fields directly through reflection, even without a getter. Any other value, or
     * no value, goes through helper.getProperty.
     */
    private static String IS_ONLY_BUSINESSVO_TYPE = System
            .getProperty("com.velrovo.parser.json.helper.isonlybusinessvo");

    /**
     * JsonBuilder 생성자
     * 
     * @param bean
     */
    public JsonBuilder(BusinessVO bean) {
        this.bean = bean;
        init();
    }

    /**
     * 기본 Constructor
     */
    public JsonBuilder() {
        init();
    }

    private void init() {
        this.rootNode = DataHelper.getInstance().makeJsonObjectNode();
        this.helper = new BeanPropertyHelper();
        this.mapper = new ObjectMapper();
    }

    /**
     * Build 결과 문자열을 반환한다.
     * (주의: 호출이 여러번 되었을 때, Build할 때 rootNode에 계속적으로 수행되기 때문에 호출이 여러번되면 안된다.)
     * 
     * @return java.lang.String JSON 포멧이 반영된 Json 문자열
     * @throws Exception
     * 
     */
    public String getBuildData() throws Exception {
        // The tree is converted to plain Java maps and lists first, then written with the same
        // mapper.
        Object tmpObj = mapper.treeToValue(rootNode, Object.class);
        return mapper.writeValueAsString(tmpObj);
    }

    /**
     * 현재 ObjectNode를 반환한다.
     * (주의: 호출이 여러번 되었을 때, Build할 때 rootNode에 계속적으로 수행되기 때문에 호출이 여러번되면 안된다.)
     * @return com.fasterxml.jackson.databind.node.ObjectNode Json Tree Model
     */
    public ObjectNode getObjectNode() {
        return rootNode;
    }

    /*
     * 주어진 객체로 빌드 실행 메소드
     * 
     * @throws Exception
     */
    public void build(Object bean) throws Exception {
        // Fields are added into the same rootNode on every call. Building two beans merges them,
        // and the later bean's keys overwrite the earlier ones.
        buildNormalBean(this.rootNode, bean, "");
    }

    /**
     *
     * build 실행 메소드
     * 
     * @return java.lang.String JSON 문자열
     * @throws Exception
     */
    public String build() throws Exception {

        // A builder made without a bean returns "" here, while JsonConverter.toJSON returns "{}"
        // for null.
        if (bean == null)
            return "";

        this.build(this.bean);

        return this.getBuildData();
    }

    /**
     * 
     * (일반 객체)
     * Java 객체를 Object Tree Model로 만들어주기위해 필드를 받아서 Object Tree Model을 만들어주기 위한 메소드
     * 
     * @param parentNode
     * @param bean
     * @param fqcn
     * @throws Exception
     *
     */
    private void buildNormalBean(ObjectNode parentNode, Object bean, String fqcn) throws Exception {

        if (bean == null)
            return;

        Class clazz = null;
        Field[] fields = null;

        ArrayList<Class> list = new ArrayList<Class>();

        for (clazz = bean.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            list.add(clazz);
        }

        if(list.size() <= 0) return;

        // The list runs from the bean's own class up to Object, so reversing it writes superclass
        // fields first. ObjectNode.set replaces the value of an existing key, so a subclass field
        // with the same name as a superclass field wins, while the key keeps its first position.
        Collections.reverse(list);

        for(int i=0;i<list.size();i++) {

            fields = list.get(i).getDeclaredFields();

            if (fields != null) {

                for (Field field : fields) {

                    // jsonignore 필드인 경우 구조에서 제거한다.
                    if(field.getAnnotation(JsonIgnore.class) != null) continue;

                    buildBean(parentNode, bean, field, fqcn);
                }
            }
        }
    }

    /**
     *
     * (일반객체)
     * 객체 필드에서 타입이 OK인 필드만 추출해 구조로 만들어주기위한 메소드
     * 
     * @param parentNode
     * @param bean
     * @param field
     * @param fqcn
     * @throws Exception
     *             void
     *
     */
    private void buildBean(ObjectNode parentNode, Object bean, Field field, String fqcn) throws Exception {

        // Rejected fields get no key at all, not even null.
        if (!DataHelper.getInstance().isAvailableField(field))
            return;

        String name = field.getName();

        Class propertyType = field.getType();

        Object value;

        if ("true".equalsIgnoreCase(IS_ONLY_BUSINESSVO_TYPE)) {
            field.setAccessible(true);
            value = field.get(bean);
        } else {
            value = helper.getProperty(bean, name);
        }


        fqcn = getFqcn(fqcn, name);

        if (!DataHelper.getInstance().isArray(propertyType)) {

            if (DataHelper.getInstance().isAvailableType(propertyType)) {
                parentNode.set(name, DataHelper.getInstance().makeJsonNode(fqcn, propertyType, value));
            } else if (DataHelper.getInstance().isArrayList(propertyType)) {

                Class genericClazz = DataHelper.getInstance().getGenericClass(field);

                if (genericClazz == null) {
                    // A raw ArrayList stops the whole build with this exception; nothing is
                    // written for this bean.
                    throw new DataParsingException("항목[" + fqcn + "] 분석 오류. 항목 타입이 ArrayList인데 Generic Type이 선언되지 않았습니다.");
                }

                ArrayNode childNode = DataHelper.getInstance().makeJsonArrayNode();

                if (DataHelper.getInstance().isAvailableType(genericClazz)) {
                    // The key is set before the list is read, so a null ArrayList is written as []
                    // rather than null.
                    parentNode.set(name, childNode);
                    if (value != null) {
                        buildNormalArrayList(childNode, (ArrayList) value, genericClazz, fqcn);
                    }

                } else if (DataHelper.getInstance().isExtendsDataVO(genericClazz)) {

                    try {
                        // Creating an instance here only checks that the element class can be
                        // instantiated. If it can't (for example, no no-arg constructor), the
                        // exception is caught and the key is never written. Errors building the
                        // elements reach the caller.
                        genericClazz.newInstance();

                        parentNode.set(name, childNode);

                        if (value != null) {
                            buildArrayListBean(childNode, (ArrayList) value, fqcn);
                        }

                    } catch (InstantiationException | IllegalAccessException ex) {

                    }
                }

            } else { // BusinessVO

                try {


                    // Nested non-list types that fail isExtendsDataVO produce no key.
                    if (DataHelper.getInstance().isExtendsDataVO(propertyType)) {

                        if (value != null) {
                            ObjectNode childNode = DataHelper.getInstance().makeJsonObjectNode();
                            parentNode.set(name, childNode);
                            buildNormalBean(childNode, value, fqcn);
                        } else {

                            // This property is read again on every null nested VO, unlike
                            // IS_ONLY_BUSINESSVO_TYPE.
                            if(!"true".equalsIgnoreCase(System
                                    .getProperty("com.velrovo.parser.json.helper.makenullobject"))) {
                                NullNode childNode = DataHelper.getInstance().makeJsonNullNode();
                                parentNode.set(name, childNode);                            
                                return;
                            } else {
                                //항목명이 propertyType 자기자신이 계속적으로 진행되서 구조상 무의미한지 체크
                                if(fqcn != null) {
                                    // With makenullobject set to "true", a null nested VO is
                                    // replaced by a default instance. That instance may hold
                                    // another null VO of the same type, so recursion would not end
                                    // on its own. The path depth caps it: "a.b.c.d.e.f.g.h.i.j.k"
                                    // splits into 11 parts, which is more than 10, so this field
                                    // is left out.
                                    String[] tmpFqcn = fqcn.split("\\.");
                                    if(tmpFqcn.length > 10) {
                                        return;
                                    }
                                }

                                ObjectNode childNode = DataHelper.getInstance().makeJsonObjectNode();
                                // The instance is created before the key is set. If the type
                                // can't be instantiated, the outer catch drops the key entirely.
                                Object tmp = propertyType.newInstance();

                                parentNode.set(name, childNode);
                                buildNormalBean(childNode, tmp, fqcn);
                            }                            
                        }

                    }

                } catch (InstantiationException | IllegalAccessException ex) {
                }
            }

        } else {

            Class componentType = propertyType.getComponentType();

            ArrayNode childArrayNode = DataHelper.getInstance().makeJsonArrayNode();

            if (DataHelper.getInstance().isAvailableType(componentType)) {

                // A null array of simple types is written as JSON null, unlike a null ArrayList,
                // which becomes [].
                if (value != null) {
                    // (1) Array 경우 (Integer형, String형, 기본형, Date형 의 배열 경우)
                    parentNode.set(name, childArrayNode);
                    buildArrayAvailable(childArrayNode, value, componentType, fqcn);
                } else {
                    parentNode.set(name, DataHelper.getInstance().makeJsonNullNode());
                }

            } else if (DataHelper.getInstance().isExtendsDataVO(componentType)) {
                try {
                    if (value != null) {
                        // (2) Array 경우 (BusinessVO 일 경우)
                        parentNode.set(name, childArrayNode);
                        buildArrayBean(childArrayNode, value, fqcn);
                    } else {
                        parentNode.set(name, DataHelper.getInstance().makeJsonNullNode());
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }
        }
    }

    /**
     *
     * (Value가 일반일 경우)
     * Java의 ArrayList를 JSON의 Array형태로 만들기 위한 메소드
     * 
     * @param parentArrayNode
     * @param valueList
     * @param componentType
     * @param fqcn
     * @throws Exception
     *
     */
    private void buildNormalArrayList(ArrayNode parentArrayNode, ArrayList valueList, Class componentType, String fqcn) throws Exception {

        int nLen = valueList.size();

        for (int i = 0; i < nLen; i++) {
            parentArrayNode.add(DataHelper.getInstance().makeJsonNode(fqcn, componentType, valueList.get(i)));
        }
    }

    /**
     *
     * (Value가 일반일 경우)
     * Java의 Array를 JSON의 Array형태로 만들기 위한 메소드
     * 
     * @param parentArrayNode
     * @param array
     * @param componentType
     * @param fqcn
     * @throws Exception
     *
     */
    private void buildArrayAvailable(ArrayNode parentArrayNode, Object array, Class componentType, String fqcn) throws Exception {

        int nLen = Array.getLength(array);

        for (int i = 0; i < nLen; i++) {
            parentArrayNode.add(DataHelper.getInstance().makeJsonNode(fqcn, componentType, Array.get(array, i)));
        }
    }

    /**
     *
     * (Value가 BusinessVO를 타입으로 받는 ArrayList일 경우)
     * Java의 ArrayList를 JSON의 Array형태로 만들기 위한 메소드
     * 
     * @param parentArrayNode
     * @param valueList
     * @param fqcn
     *
     */
    private void buildArrayListBean(ArrayNode parentArrayNode, ArrayList valueList, String fqcn) throws Exception {
        Object bean;
        int nLen = valueList.size();

        for (int i = 0; i < nLen; i++) {
            bean = valueList.get(i);

            // The object is appended before it is filled. A null list element therefore stays as
            // an empty {}, because buildNormalBean returns at once on null.
            ObjectNode childNode = parentArrayNode.addObject();

            buildNormalBean(childNode, bean, fqcn);
        }
    }

    /**
     *
     * (Value가 BusinessVO를 타입으로 받는 Array일 경우)
     * 
     * @param parentArrayNode
     * @param array
     * @param fqcn
     * @throws Exception
     *
     */
    private void buildArrayBean(ArrayNode parentArrayNode, Object array, String fqcn) throws Exception {
        int nLen = Array.getLength(array);

        for (int i = 0; i < nLen; i++) {
            // Same as the list case: a null array element is written as {}.
            ObjectNode childNode = parentArrayNode.addObject();
            buildNormalBean(childNode, Array.get(array, i), fqcn);
        }
    }

    /**
     *
     * 완전한 Qualified Class Name를 만들어 반환하는 메소드
     * 
     * @param prev
     * @param current
     * @return java.lang.String
     *
     */
    private String getFqcn(String prev, String current) {
        String fqcn;
        // An empty prefix yields the name alone: ("", "order") gives "order", and ("order",
        // "items") gives "order.items".
        if (StringUtils.isNotEmpty(prev)) {
            fqcn = prev + FQCN_DELIMITER;
        } else {
            fqcn = prev;
        }
        fqcn += current;
        return fqcn;
    }
}
