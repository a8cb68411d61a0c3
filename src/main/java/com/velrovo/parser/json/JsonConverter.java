package com.velrovo.parser.json;

import jef.application.entity.BusinessVO;

/**
 * JavaObject -> JsonTree -> Json Text로 만들고, 반대로 Json Text -> Json Tree -> JavaObject로 만들어 주는 클래스
 */
public final class JsonConverter {

    /**
     * 
     * 객체를 JSON으로 만들어주는 메소드 
     * @param bean
     * @return java.lang.String
     * @throws Exception
     *
     */
    public static String toJSON(BusinessVO bean) throws Exception {

        // A null bean yields "{}", not the "" that JsonBuilder.build() returns.
        if (bean == null) {
            return "{}";
        }

        // A fresh builder is made per call, because build keeps adding to the builder's root node.
        JsonBuilder builder = new JsonBuilder();

        builder.build(bean);

        return builder.getBuildData();
    }

    /**
     *
     * JSON 을 객체로 만들어주는 메소드
     * 
     * @param jsonStr
     * @param bean
     * @throws Exception
     *
     */
    public static void toObject(String jsonStr, BusinessVO bean) throws Exception {
        try {
            if (bean == null) {
                return;
            }
    
            if (jsonStr == null || "".equals(jsonStr)) {
                return;
            }
    
    
            JsonHandler handler = new JsonHandler();
            handler.handle(jsonStr, bean);
            
           

        } catch (Exception e) {
        	// The exception is printed and then rethrown unchanged to the caller.
        	e.printStackTrace();
            throw e;
        }
    }
}
